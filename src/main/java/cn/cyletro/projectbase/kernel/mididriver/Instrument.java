package cn.cyletro.projectbase.kernel.mididriver;

/**
 * One instrument of the instrument table that InstrumentHelper reads: its name, the name of its
 * type, and its code (a General MIDI program, or a percussion key for the percussive type).
 */
public class Instrument {
    private String name;
    private String parent;
    private int code;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getParent() {
        return parent;
    }

    public void setParent(String parent) {
        this.parent = parent;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
