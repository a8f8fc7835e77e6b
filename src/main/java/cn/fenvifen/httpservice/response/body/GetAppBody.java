package cn.fenvifen.httpservice.response.body;

/**
 * Latest app release. compulsory 1 forces the update.
 */
public class GetAppBody {
	public App app;

	public static class App {
		public String version;
		public String desc;
		public int compulsory;
		public Apk url;
	}

	public static class Apk {
		public String url;
		public String md5;
	}
}
