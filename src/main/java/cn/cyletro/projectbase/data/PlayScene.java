/*
 * Integer codes for the playback scenes, with a helper that turns a code into a readable label.
 */
package cn.cyletro.projectbase.data;

public class PlayScene {

    public static final int NONE = 0;
    public static final int WATER_FALL = 1;
    public static final int VIDEO = 2;
    public static final int STAFF_ONLY = 3;
    public static final int STAFF_PANEL = 4;
    public static final int STAFF_PANEL_WATER_FALL = 5;

    /**
     * Formats as name(code): getName(1) gives "WATER_FALL(1)", NONE gives "NEITHER(0)", and an
     * unlisted code such as 9 gives "UNKNOW(9)".
     */
    public static String getName(int scene) {
        String name;
        switch (scene) {
            case NONE:
                name = "NEITHER";
                break;
            case WATER_FALL:
                name = "WATER_FALL";
                break;
            case VIDEO:
                name = "VIDEO";
                break;
            case STAFF_ONLY:
                name = "STAFF_ONLY";
                break;
            case STAFF_PANEL:
                name = "STAFF_PANEL";
                break;
            case STAFF_PANEL_WATER_FALL:
                name = "STAFF_PANEL_WATER_FALL";
                break;
            default:
                name = "UNKNOW";
                break;
        }
        return String.format("%s(%d)", name, scene);
    }
}
