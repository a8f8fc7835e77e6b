package gogo.gogomusic;

/** Automatic Build configuration */
public final class BuildConfig {
  public static final boolean DEBUG = true;
}
