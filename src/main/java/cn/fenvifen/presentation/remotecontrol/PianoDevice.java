package cn.fenvifen.presentation.remotecontrol;

import com.altevan.viewbind.annotation.DataBind;

/**
 * A piano found on the local network. Parsed with Gson from the piano's UDP reply
 * ({"ip": "...", "name": "..."}); the life counter ages it between searches.
 */
public class PianoDevice {
    /**
     * Searches a device may miss before it is dropped from the list.
     */
    private static final int LIFE = 3;

    @DataBind
    private String ip;
    @DataBind
    private String name;
    private transient int life = LIFE;

    public PianoDevice() {
    }

    public PianoDevice(String ip, String name) {
        this.ip = ip;
        this.name = name;
    }

    public String getIp() {
        return ip;
    }

    public String getName() {
        return name;
    }

    public void weaken() {
        life--;
    }

    public void revive() {
        life = LIFE;
    }

    public boolean isAlive() {
        return life > 0;
    }

    /**
     * One piano is one address on the network.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PianoDevice)) return false;
        PianoDevice other = (PianoDevice) o;
        return ip == null ? other.ip == null : ip.equals(other.ip);
    }

    @Override
    public int hashCode() {
        return ip == null ? 0 : ip.hashCode();
    }
}
