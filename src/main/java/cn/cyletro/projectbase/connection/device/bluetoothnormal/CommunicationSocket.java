/*
 * Reads MIDI bytes from a connected Bluetooth socket on a background thread, splits them into
 * MIDIEvent objects and reports them, while write sends events the other way. start opens the
 * socket's streams, starts the reader thread and calls onCreated. stop closes the socket, so the
 * blocked read fails and the thread reports onClosed. The reader adds raw bytes to a shared queue.
 * When no more input is pending, getNextEvent removes one complete command at a time from the
 * front of the queue, and the last status byte is carried forward for data bytes sent without one.
 */
package cn.cyletro.projectbase.connection.device.bluetoothnormal;

import android.bluetooth.BluetoothSocket;
import android.support.annotation.NonNull;

import cn.cyletro.projectbase.data.MIDIEvent;

import com.altevan.basekit.LogKit;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import us.nonda.util.ByteUtils;
import us.nonda.util.HexUtils;

/**
 * 双向通信对象，内部封装了一个处理midi协议的线程，收到的数据被解析成MIDIEvent回调出去
 */
public class CommunicationSocket {
    private BluetoothSocket socket = null;
    private @NonNull OnCommunicationListener onCommunicationListener;
    private InputStream is;
    private OutputStream os;
    /**
     * Bytes read but not yet parsed; getNextEvent consumes from index 0, and a partial command
     * stays here until later reads complete it.
     */
    private List<Byte> queue = Collections.synchronizedList(new ArrayList<Byte>());

    public CommunicationSocket(BluetoothSocket socket, @NonNull OnCommunicationListener onCommunicationListener) {
        this.socket = socket;
        this.onCommunicationListener = onCommunicationListener;
    }

    /**
     * Call once only: the reader is a single Thread object, and starting it again throws
     * IllegalThreadStateException. An IOException from either stream getter is logged and
     * rethrown, so neither the thread nor onCreated runs.
     */
    public void start() throws Exception {
        try {
            is = this.socket.getInputStream();
            os = this.socket.getOutputStream();
        } catch (IOException e) {
            LogKit.e("sockets not created");
            throw e;
        }
        if (communicationThread != null) {
            communicationThread.start();
        }
        onCommunicationListener.onCreated();
    }

    /**
     * Closing the socket makes the reader thread's blocking read throw IOException, which is how
     * that thread reports onClosed and exits; a close failure is only printed.
     */
    public void stop() {
        try {
            socket.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the event's raw bytes only while the socket is connected and the streams exist,
     * otherwise drops the event. onSend runs on the caller's thread, and only if the write did not
     * throw.
     */
    public void write(MIDIEvent event) {
        if (os != null && socket != null && socket.isConnected()) {
            try {
                os.write(event.getBytes());
                onCommunicationListener.onSend(event);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 读取并解析数据的线程
     */
    private Thread communicationThread = new Thread(new Runnable() {
        byte[] readBuff = new byte[1024];

        @Override
        public void run() {
            LogKit.d("communicationThread run...");
            // Running status: the type of the last parsed event, reported or not, handed to
            // getNextEvent for commands that start with a data byte.
            Byte status = null;
            int readLength = 0;
            while (true) {
                try {
                    // Reads when input is pending or nothing is left to parse, so an empty queue
                    // blocks here until data arrives; parsing happens only when bytes are queued
                    // and none are immediately available.
                    if (is.available() > 0 || queue.size() == 0) {
                        readLength = is.read(readBuff);
                        for (int i = 0; i < readLength; i++) {
                            queue.add(readBuff[i]);
                        }
                        LogKit.v(String.format("socket read size:%d, value:0x%s", readLength, HexUtils.toHexLimited(readBuff, readLength)));
                        continue;
                    } else {
                        while (queue.size() > 0) {
                            MIDIEvent event = getNextEvent(status, queue);
                            int eventType = event.getEventType();
                            // Only these seven channel-message types reach onReceived; other
                            // parsed commands are removed from the queue without a callback.
                            if (eventType == 192 ||
                                    eventType == 208 ||
                                    eventType == 128 ||
                                    eventType == 144 ||
                                    eventType == 176 ||
                                    eventType == 160 ||
                                    eventType == 224) {
                                if (eventType == 144 && event.getBytes()[2] == 0) {
                                    // Velocity为0的Note On视为Note Off
                                    event.setEventType((byte) -128);
                                }
                                onCommunicationListener.onReceived(event);
                            }
                            status = (byte) (eventType & 0xff);
                        }
                    }
                } catch (InvalidCmdDataException e) {
                    // Drops the rejected bytes from the queue front so parsing resumes at the next
                    // byte; every throw in getNextEvent uses a size of 1.
                    LogKit.e(String.format("Invalid data, size:%d, value:0x%02X", e.getSize(), queue.get(0).byteValue()));
                    for (int i = 0; i < e.getSize(); i++) {
                        queue.remove(0);
                    }

                } catch (IncompleteCmdException e) {
                } catch (IOException e) {
                    e.printStackTrace();
                    // Any read failure, including the one caused by stop closing the socket,
                    // reports onClosed and ends the thread.
                    onCommunicationListener.onClosed();
                    return;
                }
            }
        }
    });

    /**
     * 从队列中解析第一个命令并返回。如果第一个命令不完整，抛出IncompleteCmdException；
     * 如果第一个命令包含无效数据，抛出InvalidCmdDataException
     * @param status 前一个命令的status字节，用于没有status字节的命令
     * @param queue 待解析的字节队列，解析成功后移除对应字节
     * @return 解析出的MIDIEvent
     */
    private MIDIEvent getNextEvent(Byte status, List<Byte> queue) throws IncompleteCmdException, InvalidCmdDataException {
        boolean needAppendStatusByte = false;
        int firstCommandSize = 0;
        int byteValue = queue.get(0) & 0xff;
        // 0xFE, and any byte below 0x80 with no known status, leave the size at 0 and are
        // discarded one byte at a time.
        if (byteValue == 0xfe) {
            // Active Sensing按未知数据处理
            firstCommandSize = 0;
        } else if (byteValue == 0xf0) {
            int endSysEx = 0;
            // Finds the 0xF7 terminator: for F0 01 02 F7 the scan stops at index 3, giving size 4.
            // With no terminator endSysEx equals the queue size, so the size is one more than the
            // queue length and the length check below throws IncompleteCmdException.
            while (endSysEx < queue.size() && (queue.get(endSysEx).byteValue() & 0xff) != 0xf7) {
                endSysEx++;
            }
            if (endSysEx > queue.size()) {
                // 命令不完整
                throw new IncompleteCmdException();
            }
            firstCommandSize = endSysEx + 1;
        } else if (byteValue < 0x80) { // Event without status. Recent status type
            // With status 0x90 and queue 3E 40 the size is 2, and the stored status is prepended
            // to make a three-byte event; after status 192 or 208 only one data byte is taken.
            if (status != null) {
                byte statusByte = status.byteValue();
                firstCommandSize = 2;
                // ProgramChange和ChannelAftertouch只有1个data字节
                if ((statusByte & 0xff) == 192 || (statusByte & 0xff) == 208) {
                    firstCommandSize = 1;
                }
                needAppendStatusByte = true;
            }
        } else {
            // Status bytes are sized by their high nibble, so 0x93 sizes as 0x90 to 3 bytes.
            // System bytes other than F0 and FE mask to 0xF0, get size 0 and are discarded.
            byteValue &= 0xf0;
            firstCommandSize = getCommandSize(byteValue);
        }
        if (firstCommandSize == 0) {
            // 丢弃1个字节
            LogKit.e(String.format("UNKNOWN DATA: 0x%02X", byteValue));
            throw new InvalidCmdDataException(1);
        }
        // Nothing is removed while the command is partial, so the same bytes are parsed again once
        // more data has been read.
        if (queue.size() < firstCommandSize) {
            // 命令不完整
            throw new IncompleteCmdException();
        }
        // List转换为byte[]
        List<Byte> firstCommand = new ArrayList<>();
        firstCommand.addAll(queue.subList(0, firstCommandSize));
        if (needAppendStatusByte) {
            // The prepended status byte was never in the queue, so only firstCommandSize bytes are
            // removed below, although the event holds one more.
            firstCommand.add(0, status);
        }
        byte[] eventBytes = ByteUtils.toByteArray(firstCommand);
        MIDIEvent event = new MIDIEvent(eventBytes);
        for (int i = 0; i < firstCommandSize; i++) {
            queue.remove(0);
        }
        return event;
    }

    /**
     * 返回命令byte的标准长度(status类型字节算作一字节)，未知类型返回0
     */
    private int getCommandSize(int commandByte) {
        int firstCommandSize = 0;
        // Sizes include the status byte: 0xC0 and 0xD0 carry one data byte, the other five channel
        // types carry two.
        switch (commandByte & 0xf0) {
            case 192:
            case 208:
                firstCommandSize = 2;
                break;
            case 128:
            case 144:
            case 160:
            case 176:
            case 224:
                firstCommandSize = 3;
                break;
        }
        return firstCommandSize;
    }

    /**
     * Carries how many bytes to drop from the queue front.
     */
    private class InvalidCmdDataException extends Exception {
        public int size;
        public InvalidCmdDataException(int size) {
            this.size = size;
        }
        public int getSize() {
            return size;
        }
    }

    /**
     * Signals that the queue holds only part of the first command; the reader keeps the bytes and
     * waits.
     */
    private class IncompleteCmdException extends Exception {}

    /**
     * onCreated follows a successful start and onSend a successful write; onReceived and onClosed
     * are called on the reader thread.
     */
    public interface OnCommunicationListener {
        void onClosed();
        void onCreated();
        void onSend(MIDIEvent event);
        void onReceived(MIDIEvent event);
    }

}
