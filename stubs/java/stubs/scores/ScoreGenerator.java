/*
 * Stand-in for the score files of the app's backend (its real scores cannot be had): makes them
 * from a plain note list, in the format the app reads. For each list stubs/java/stubs/scores/ID.txt
 * it writes into stubs/data/files/scores/ID/ the files that stubs/data/musics.json names:
 * score.json and video.json (the timeline EPianoFile reads: {ver, beats, beatsUnit, events,
 * tempos}, 480 ticks a beat), score.html (the staff page StaffPlayerView shows: XHTML with one SVG
 * page per four bars, a note answers a tap with "click?bar=B&note=N", a bar number with
 * loopa / loopb / loopc), all three with the header mask of FileHeaderMasker; base.mid (both
 * hands) and melody.mid (right hand) as standard MIDI files; accompany.mp3 (the song's length) and
 * preview.mp3 (its first seconds) as silent MPEG audio; video.mp4 as an ISO media file of the
 * song's length without tracks; cover.png. ID-relax.txt gives the easy version: relax.json,
 * relax.html, relax.mid. Run: java stubs.scores.ScoreGenerator [notesDir] [outDir].
 */
package stubs.scores;

import com.fenvifen.frameworks.async.FileHeaderMasker;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public class ScoreGenerator {
    static final int TICKS_PER_BEAT = 480;
    static final int RIGHT = 1, LEFT = 2;
    static final int VELOCITY = 80;
    static final int PREVIEW_MS = 5000;

    static class Note {
        int hand, tick, duration, key, bar, position;
    }

    static class Tempo {
        int tick;
        long tempo;
    }

    /** A parsed note list. */
    static class Score {
        String title = "";
        int beats = 4, beatsUnit = 4;
        final List<Tempo> tempos = new ArrayList<>();
        final List<Note> notes = new ArrayList<>();

        int ticksPerBar() {
            return TICKS_PER_BEAT * 4 * beats / beatsUnit;
        }

        int endTick() {
            int end = 0;
            for (Note n : notes) end = Math.max(end, n.tick + n.duration);
            return end;
        }

        /** Milliseconds from tick 0 to tick, across the tempo changes. */
        long millisAt(int tick) {
            double us = 0;
            for (int i = 0; i < tempos.size(); i++) {
                Tempo t = tempos.get(i);
                int to = i + 1 < tempos.size() ? Math.min(tick, tempos.get(i + 1).tick) : tick;
                if (to > t.tick) us += (to - t.tick) * (double) t.tempo / TICKS_PER_BEAT;
            }
            return (long) (us / 1000);
        }
    }

    public static void main(String[] args) throws IOException {
        File notesDir = new File(args.length > 0 ? args[0] : "stubs/java/stubs/scores");
        File outDir = new File(args.length > 1 ? args[1] : "stubs/data/files/scores");
        File[] lists = notesDir.listFiles((dir, name) -> name.endsWith(".txt"));
        if (lists == null) throw new IOException("no note lists in " + notesDir);
        Arrays.sort(lists);
        for (File list : lists) {
            String name = list.getName().replace(".txt", "");
            boolean relax = name.endsWith("-relax");
            File dir = new File(outDir, relax ? name.substring(0, name.length() - 6) : name);
            dir.mkdirs();
            Score score = parse(new String(Files.readAllBytes(list.toPath()), StandardCharsets.UTF_8));
            String prefix = relax ? "relax" : "score";
            writeMasked(new File(dir, prefix + ".json"), json(score).getBytes(StandardCharsets.UTF_8));
            writeMasked(new File(dir, prefix + ".html"), html(score).getBytes(StandardCharsets.UTF_8));
            if (relax) {
                Files.write(new File(dir, "relax.mid").toPath(), midi(score, false));
                continue;
            }
            writeMasked(new File(dir, "video.json"), json(score).getBytes(StandardCharsets.UTF_8));
            Files.write(new File(dir, "base.mid").toPath(), midi(score, false));
            Files.write(new File(dir, "melody.mid").toPath(), midi(score, true));
            long length = score.millisAt(score.endTick());
            Files.write(new File(dir, "accompany.mp3").toPath(), silentMp3(length));
            Files.write(new File(dir, "preview.mp3").toPath(), silentMp3(Math.min(length, PREVIEW_MS)));
            Files.write(new File(dir, "video.mp4").toPath(), emptyMp4(length));
            Files.write(new File(dir, "cover.png").toPath(), png(16, 6, 0x5C6BC0));
            System.out.println(dir + ": " + score.notes.size() + " notes, " + length + " ms");
        }
    }

    static Score parse(String text) {
        Score score = new Score();
        for (String raw : text.split("\n")) {
            String line = raw.trim();
            if (line.startsWith("#") || line.isEmpty()) continue;
            String[] f = line.split("\\s+");
            if (f[0].equals("title")) {
                score.title = line.substring(5).trim();
            } else if (f[0].equals("time")) {
                String[] sig = f[1].split("/");
                score.beats = Integer.parseInt(sig[0]);
                score.beatsUnit = Integer.parseInt(sig[1]);
            } else if (f[0].equals("tempo")) {
                Tempo t = new Tempo();
                t.tick = ticks(f[1]);
                t.tempo = 60000000L / Integer.parseInt(f[2]);
                score.tempos.add(t);
            } else {
                Note n = new Note();
                n.hand = f[0].equals("L") ? LEFT : RIGHT;
                n.tick = ticks(f[1]);
                n.duration = ticks(f[2]);
                n.key = key(f[3]);
                score.notes.add(n);
            }
        }
        score.notes.sort(Comparator.comparingInt((Note n) -> n.tick).thenComparingInt(n -> n.hand).thenComparingInt(n -> -n.key));
        // position: the note's place among the notes of its bar
        int bar = 0, position = 0;
        for (Note n : score.notes) {
            int b = n.tick / score.ticksPerBar() + 1;
            position = b == bar ? position + 1 : 0;
            bar = b;
            n.bar = b;
            n.position = position;
        }
        return score;
    }

    /** Beats ("3", "4/3") as ticks. */
    static int ticks(String beats) {
        String[] p = beats.split("/");
        return p.length == 1 ? Integer.parseInt(p[0]) * TICKS_PER_BEAT
                : Integer.parseInt(p[0]) * TICKS_PER_BEAT / Integer.parseInt(p[1]);
    }

    /** "C#4", "Bb2" (C4 = 60) or a MIDI key number. */
    static int key(String note) {
        if (Character.isDigit(note.charAt(0))) return Integer.parseInt(note);
        int key = new int[]{9, 11, 0, 2, 4, 5, 7}[note.charAt(0) - 'A'];
        int i = 1;
        for (; note.charAt(i) == '#' || note.charAt(i) == 'b'; i++) key += note.charAt(i) == '#' ? 1 : -1;
        return key + 12 * (Integer.parseInt(note.substring(i)) + 1);
    }

    static String json(Score score) {
        List<Map<String, Object>> events = new ArrayList<>();
        // the piano on both hands' channels before the first note
        for (int channel = 0; channel < 2; channel++) {
            events.add(event("p" + channel, 0, 0, 0, 0, 0, 0, 0xC0 | channel, 0, 0));
        }
        List<Object[]> timeline = new ArrayList<>();
        for (Note n : score.notes) {
            timeline.add(new Object[]{n.tick, 1, n});
            timeline.add(new Object[]{n.tick + n.duration, 0, n});
        }
        // at the same tick a note ends before the next one starts
        timeline.sort(Comparator.comparingInt((Object[] e) -> (Integer) e[0]).thenComparingInt(e -> (Integer) e[1]));
        int id = 0;
        for (Object[] e : timeline) {
            Note n = (Note) e[2];
            boolean on = (Integer) e[1] == 1;
            int channel = n.hand == LEFT ? 1 : 0;
            events.add(event("n" + (++id), n.bar, n.hand, (Integer) e[0], n.position, on ? n.duration : 0, 0,
                    (on ? 0x90 : 0x80) | channel, n.key, on ? VELOCITY : 0));
        }
        List<Map<String, Object>> tempos = new ArrayList<>();
        for (Tempo t : score.tempos) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("tick", t.tick);
            m.put("tempo", t.tempo);
            tempos.add(m);
        }
        Map<String, Object> root = new LinkedHashMap<>();
        root.put("ver", 1);
        root.put("beats", score.beats);
        root.put("beatsUnit", score.beatsUnit);
        root.put("events", events);
        root.put("tempos", tempos);
        return new Gson().toJson(root);
    }

    static Map<String, Object> event(String id, int measure, int staff, int tick, int note, int duration, int finger,
                                     int status, int data1, int data2) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", id);
        m.put("measure", measure);
        m.put("staff", staff);
        m.put("tick", tick);
        m.put("note", note);
        m.put("duration", duration);
        m.put("finger", finger);
        m.put("event", Arrays.asList(status, data1, data2));
        return m;
    }

    static final int BAR_WIDTH = 240, PAGE_HEIGHT = 300, BARS_PER_PAGE = 4;

    /**
     * The staff: a treble and a bass staff per page, each note a head at its pitch. StaffPlayerView
     * drops the page's own script and adds baseJS.js, which draws the cursor and sends the taps.
     */
    static String html(Score score) {
        StringBuilder sb = new StringBuilder();
        sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
        sb.append("<html xmlns=\"http://www.w3.org/1999/xhtml\"><head><meta charset=\"utf-8\"/><title>")
                .append(score.title).append("</title></head><body>\n");
        int bars = (score.endTick() + score.ticksPerBar() - 1) / score.ticksPerBar();
        for (int first = 1; first <= bars; first += BARS_PER_PAGE) {
            int count = Math.min(BARS_PER_PAGE, bars - first + 1);
            sb.append("<svg class=\"page\" xmlns=\"http://www.w3.org/2000/svg\" viewBox=\"0 0 ")
                    .append(count * BAR_WIDTH + 20).append(' ').append(PAGE_HEIGHT).append("\">\n");
            for (int staff = 0; staff < 2; staff++) {
                for (int line = 0; line < 5; line++) {
                    int y = staffTop(staff) + line * 10;
                    sb.append("<line x1=\"10\" y1=\"").append(y).append("\" x2=\"").append(count * BAR_WIDTH + 10)
                            .append("\" y2=\"").append(y).append("\" stroke=\"black\"/>\n");
                }
            }
            for (int b = 0; b <= count; b++) {
                int x = 10 + b * BAR_WIDTH;
                sb.append("<line x1=\"").append(x).append("\" y1=\"").append(staffTop(0)).append("\" x2=\"").append(x)
                        .append("\" y2=\"").append(staffTop(1) + 40).append("\" stroke=\"black\"/>\n");
                if (b < count) {
                    sb.append("<text class=\"bar\" data-bar=\"").append(first + b).append("\" x=\"").append(x + 2)
                            .append("\" y=\"").append(staffTop(0) - 14).append("\" font-size=\"12\">").append(first + b)
                            .append("</text>\n");
                }
            }
            for (Note n : score.notes) {
                if (n.bar < first || n.bar >= first + count) continue;
                int x = 10 + (n.bar - first) * BAR_WIDTH + 16
                        + (n.tick % score.ticksPerBar()) * (BAR_WIDTH - 24) / score.ticksPerBar();
                sb.append("<ellipse class=\"note\" data-bar=\"").append(n.bar).append("\" data-note=\"").append(n.position)
                        .append("\" cx=\"").append(x).append("\" cy=\"").append(noteY(n))
                        .append("\" rx=\"6\" ry=\"4.5\" fill=\"black\"/>\n");
            }
            sb.append("</svg>\n");
        }
        sb.append("<script>var score = {bars: ").append(bars).append("};</script>\n");
        sb.append("</body></html>");
        return sb.toString();
    }

    static int staffTop(int staff) {
        return staff == 0 ? 90 : 200;
    }

    /** The head's height: by the note's step on the staff (E4 on the treble's bottom line, G2 on the bass's). */
    static int noteY(Note n) {
        int step = step(n.key);
        return n.hand == LEFT ? staffTop(1) + 40 - (step - step(43)) * 5 : staffTop(0) + 40 - (step - step(64)) * 5;
    }

    /** Diatonic step of a key, counting sharps down (C#4 sits on C4's step). */
    static int step(int key) {
        return (key / 12) * 7 + new int[]{0, 0, 1, 1, 2, 3, 3, 4, 4, 5, 5, 6}[key % 12];
    }

    static void writeMasked(File file, byte[] data) throws IOException {
        Files.write(file.toPath(), data);
        if (!FileHeaderMasker.maskHeader(file.getPath())) throw new IOException("cannot mask " + file);
    }

    /** A type-0 standard MIDI file: the tempos and the notes (of the right hand only for a melody). */
    static byte[] midi(Score score, boolean melody) {
        List<int[]> events = new ArrayList<>(); // tick, order, bytes...
        for (Tempo t : score.tempos) {
            events.add(new int[]{t.tick, 0, 0xFF, 0x51, 3, (int) (t.tempo >> 16) & 0xFF, (int) (t.tempo >> 8) & 0xFF, (int) t.tempo & 0xFF});
        }
        for (Note n : score.notes) {
            if (melody && n.hand != RIGHT) continue;
            int channel = n.hand == LEFT ? 1 : 0;
            events.add(new int[]{n.tick, 2, 0x90 | channel, n.key, VELOCITY});
            events.add(new int[]{n.tick + n.duration, 1, 0x80 | channel, n.key, 0});
        }
        events.sort(Comparator.comparingInt((int[] e) -> e[0]).thenComparingInt(e -> e[1]));
        ByteArrayOutputStream track = new ByteArrayOutputStream();
        int last = 0;
        for (int[] e : events) {
            varLength(track, e[0] - last);
            last = e[0];
            for (int i = 2; i < e.length; i++) track.write(e[i]);
        }
        varLength(track, 0);
        track.write(0xFF);
        track.write(0x2F);
        track.write(0);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write('M'); out.write('T'); out.write('h'); out.write('d');
        int32(out, 6);
        int16(out, 0);
        int16(out, 1);
        int16(out, TICKS_PER_BEAT);
        out.write('M'); out.write('T'); out.write('r'); out.write('k');
        int32(out, track.size());
        out.write(track.toByteArray(), 0, track.size());
        return out.toByteArray();
    }

    static void varLength(ByteArrayOutputStream out, int value) {
        int buffer = value & 0x7F;
        while ((value >>= 7) > 0) buffer = (buffer << 8) | 0x80 | (value & 0x7F);
        while (true) {
            out.write(buffer & 0xFF);
            if ((buffer & 0x80) == 0) break;
            buffer >>= 8;
        }
    }

    /**
     * Silent MPEG-2 layer III audio, mono 16 kHz at 8 kbit/s: frames of 36 bytes (576 samples)
     * whose side information is all zero, which decoders play as silence.
     */
    static byte[] silentMp3(long millis) {
        int frames = (int) ((millis * 16000 / 576 + 999) / 1000);
        byte[] data = new byte[frames * 36];
        for (int i = 0; i < frames; i++) {
            data[i * 36] = (byte) 0xFF;
            data[i * 36 + 1] = (byte) 0xF3; // MPEG-2, layer III, no CRC
            data[i * 36 + 2] = (byte) 0x18; // 8 kbit/s, 16 kHz, no padding
            data[i * 36 + 3] = (byte) 0xC0; // mono
        }
        return data;
    }

    /** An ISO base media file (ftyp, moov with its movie header) of the given length and no tracks. */
    static byte[] emptyMp4(long millis) {
        ByteArrayOutputStream ftyp = new ByteArrayOutputStream();
        int32(ftyp, 20);
        ascii(ftyp, "ftypisom");
        int32(ftyp, 512);
        ascii(ftyp, "isom");
        ByteArrayOutputStream mvhd = new ByteArrayOutputStream();
        int32(mvhd, 108);
        ascii(mvhd, "mvhd");
        int32(mvhd, 0); // version, flags
        int32(mvhd, 0); // created
        int32(mvhd, 0); // modified
        int32(mvhd, 1000); // time scale: ms
        int32(mvhd, (int) millis);
        int32(mvhd, 0x00010000); // rate 1.0
        int16(mvhd, 0x0100); // volume 1.0
        for (int i = 0; i < 10; i++) mvhd.write(0);
        int[] matrix = {0x00010000, 0, 0, 0, 0x00010000, 0, 0, 0, 0x40000000};
        for (int m : matrix) int32(mvhd, m);
        for (int i = 0; i < 6; i++) int32(mvhd, 0);
        int32(mvhd, 1); // next track id
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(ftyp.toByteArray(), 0, ftyp.size());
        int32(out, 8 + mvhd.size());
        ascii(out, "moov");
        out.write(mvhd.toByteArray(), 0, mvhd.size());
        return out.toByteArray();
    }

    /** A PNG of one colour. */
    static byte[] png(int width, int height, int rgb) {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < height; y++) {
            raw.write(0);
            for (int x = 0; x < width; x++) {
                raw.write(rgb >> 16 & 0xFF);
                raw.write(rgb >> 8 & 0xFF);
                raw.write(rgb & 0xFF);
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw.toByteArray());
        deflater.finish();
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!deflater.finished()) idat.write(buf, 0, deflater.deflate(buf));
        ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
        int32(ihdr, width);
        int32(ihdr, height);
        ihdr.write(8); // bit depth
        ihdr.write(2); // RGB
        ihdr.write(0);
        ihdr.write(0);
        ihdr.write(0);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0x89);
        ascii(out, "PNG\r\n\u001a\n");
        chunk(out, "IHDR", ihdr.toByteArray());
        chunk(out, "IDAT", idat.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        int32(out, data.length);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(t, 0, t.length);
        out.write(data, 0, data.length);
        int32(out, (int) crc.getValue());
    }

    static void ascii(ByteArrayOutputStream out, String s) {
        byte[] b = s.getBytes(StandardCharsets.ISO_8859_1);
        out.write(b, 0, b.length);
    }

    static void int32(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16 & 0xFF);
        out.write(v >>> 8 & 0xFF);
        out.write(v & 0xFF);
    }

    static void int16(ByteArrayOutputStream out, int v) {
        out.write(v >>> 8 & 0xFF);
        out.write(v & 0xFF);
    }
}
