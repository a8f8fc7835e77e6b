/*
 * Reversibly scrambles the start of a file in place by XOR-ing each of its first 600 bytes with
 * that byte's own offset, through a memory-mapped region written back to disk. XOR with the same
 * value undoes itself, so maskHeader and unmaskHeader perform the identical transform, and
 * applying either one twice restores the file. Both methods are synchronized on the class, so
 * calls to either wait for one another.
 */
package com.fenvifen.frameworks.async;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

/**
 * 文件头部标记器
 * 将文件前600byte与各自的字节位置异或
 */
public class FileHeaderMasker {
    /**
     * 将前HEADER_LENGTH字节与字节位置异或
     * @param filePath 文件地址
     * @return 处理并关闭文件成功时返回true
     */
    public synchronized static boolean maskHeader(String filePath){
        RandomAccessFile rFile = null;
        boolean result = false;

        try {
            File reFile = new File(filePath);
            rFile = new RandomAccessFile(reFile, "rw");
            int HEADER_LENGTH = 600;
            long fileSize = rFile.length();
            FileChannel openFileChannel=rFile.getChannel();
            MappedByteBuffer mmbuffer;
            int header = HEADER_LENGTH;
            // A file shorter than 600 bytes is mapped and transformed only up to its length. An
            // empty file maps zero bytes, the loop does nothing, and the call still returns true.
            if(fileSize<HEADER_LENGTH){
                mmbuffer = openFileChannel.map(FileChannel.MapMode.READ_WRITE, 0,fileSize);
                header = (int)fileSize;
            } else {
                mmbuffer = openFileChannel.map(FileChannel.MapMode.READ_WRITE, 0,HEADER_LENGTH);
            }

            xorMappedBytes(mmbuffer,header);
            openFileChannel.close();

            // Reached only if opening, mapping and the transform raised nothing; any exception
            // goes to the catch and leaves the result false.
            result = true;

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (rFile != null) {
                    rFile.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                // A failure to close the file turns an otherwise successful run into false.
                result = false;
            }
        }

        return result;
    }

    /**
     * 前HEADER_LENGTH字节解码
     */
    public synchronized static boolean unmaskHeader(String filePath) {

        RandomAccessFile rFile = null;
        boolean result = false;

        try {
            // r: 只读模式 rw:读写模式
            File reFile = new File(filePath);
            rFile = new RandomAccessFile(reFile, "rw");
            int HEADER_LENGTH = 600;
            long fileSize = rFile.length();
            FileChannel openFileChannel=rFile.getChannel();
            MappedByteBuffer mmbuffer;
            int header = HEADER_LENGTH;
            if(fileSize<HEADER_LENGTH){
                mmbuffer = openFileChannel.map(FileChannel.MapMode.READ_WRITE, 0,fileSize);
                header = (int)fileSize;
            } else {
                mmbuffer = openFileChannel.map(FileChannel.MapMode.READ_WRITE, 0,HEADER_LENGTH);
            }

            xorMappedRegion(mmbuffer,header);
            openFileChannel.close();

            result = true;

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (rFile != null) {
                    rFile.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                result = false;
            }
        }
        return result;
    }

    private static void xorMappedRegion(MappedByteBuffer mmbuffer,int length){
        if (mmbuffer == null) {
            return;
        }
        for(int i=0;i<length ;i++){
            // The int XOR is cut back to a byte, so only the offset's low 8 bits matter. The byte
            // at 300 (0x12C) is XOR-ed with 0x2C, and the byte at 256 is left unchanged.
            mmbuffer.put(i,(byte) (mmbuffer.get(i)^i));
        }
        // force writes the changed pages to the file. clear only resets the buffer's position and
        // limit and leaves the data as it is.
        mmbuffer.force();
        mmbuffer.clear();
    }

    static private void xorMappedBytes(MappedByteBuffer mmbuffer,int length){
        if (mmbuffer == null) {
            return;
        }
        for(int i=0;i<length ;i++){
            mmbuffer.put(i,(byte) (mmbuffer.get(i)^i));
        }
        mmbuffer.force();
        mmbuffer.clear();
    }
}
