/*
 * Public fields describe the app asking for its latest version; appType and appName start as
 * "production" and "android", so the one-argument constructor only needs the current version.
 */
package cn.fenvifen.httpservice.request.body;

public class GetAppBody {

    /**
     * 请求应用最新版本参数
     * appType : 应用环境
     * production : 生产环境
     * appName : 应用类型
     * android : 安卓
     * version：当前版本号
     */
    public String appType = "production";
    public String appName = "android";
    public String version;

    public GetAppBody(){

    }

    public GetAppBody(String version) {
        this.version = version;
    }

    /**
     * Overrides both defaults; passing null replaces them with null rather than keeping the
     * initial values.
     */
    public GetAppBody(String appType,String appName,String version){
        this.appType = appType;
        this.appName = appName;
        this.version = version;
    }
}
