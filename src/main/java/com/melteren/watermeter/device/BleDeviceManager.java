/*
 * Splits outgoing byte arrays into chunks of at most 20 bytes and writes each chunk to a BLE GATT
 * characteristic, one Handler message per chunk. The enqueue methods build what-1 messages that
 * carry the chunk and, optionally, a service and characteristic UUID. The handler callback finds
 * the characteristic in MyApp.gattServices and passes it to MyApp.bleService.writeCharacteristic.
 * The UUID fields are shared state: enqueueForCharacteristic sets them, enqueueChunks clears them,
 * and enqueueData, which sendPacketized uses, sends whatever the last of those calls left behind.
 */
package com.melteren.watermeter.device;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.util.HexUtils;
import com.melteren.watermeter.util.MeterLog;

import java.util.Arrays;
import java.util.List;

public class BleDeviceManager
{
    /**
     * Messages are handled one at a time in send order, so chunks are written in the order they
     * were enqueued.
     */
    private Handler handler;
    /**
     * Chunk being written; it is assigned only inside handleMessage, from the message bundle.
     */
    private byte[] pendingData;
    /**
     * Volatile so a value set by one enqueue call is seen by a later enqueueData on another
     * thread; the empty string means no target and routes writes to the fallback service.
     */
    private volatile String serviceUuid;
    private volatile String characteristicUuid;
    private String tag;

    public static BleDeviceManager getInstance(){
        return SingletonHolder.instance;
    }

    private BleDeviceManager(){
        this.serviceUuid = "";
        this.characteristicUuid = "";
        this.tag = "";
        // The Handler is built without an explicit Looper, so it binds to the thread that first
        // calls getInstance; that thread must have a Looper, or construction throws.
        this.handler = new Handler(new Handler.Callback(){
            @Override
            @RequiresApi(api = 18)
            public boolean handleMessage(final Message msg){
                // Only what 1 does work; 0, 2, 3, 404 and unknown codes return false, which lets
                // the plain Handler's own handleMessage run.
                switch (msg.what){
                    case 0:
                    case 2:
                    case 3:
                    case 404: {
                        return false;
                    }
                    case 1: {
                        BleDeviceManager.this.pendingData = msg.getData().getByteArray("data");
                        // Missing keys default to the empty string, so chunks from enqueueChunks,
                        // which puts no UUIDs, take the fallback path below.
                        final String targetService = msg.getData().getString("serviceUuid", "");
                        final String targetCharacteristic = msg.getData().getString("characteristicUuid", "");
                        // No services are known yet, so the chunk is dropped and true marks the
                        // message as handled.
                        if (MyApp.gattServices == null) {
                            MeterLog.logInfo((Object) "------------------------> MyApp.gattServices is null");
                            return true;
                        }
                        // A service UUID was given: write to the matching characteristic of that service
                        if (!TextUtils.isEmpty(targetService)) {
                            for (BluetoothGattService bluetoothGattService : MyApp.gattServices) {
                                // UUID.toString() yields lowercase dashed form, so the requested
                                // UUIDs must be written the same way to match.
                                if (targetService.equals(bluetoothGattService.getUuid().toString())) {
                                    for (BluetoothGattCharacteristic gattCharacteristic : bluetoothGattService.getCharacteristics()) {
                                        if (targetCharacteristic.equals(gattCharacteristic.getUuid().toString())) {
                                            try {
                                                // Pauses the handler thread 10 ms before each write,
                                                // so consecutive queued chunks reach
                                                // writeCharacteristic at least that far apart.
                                                Thread.sleep(10L);
                                            }
                                            catch (InterruptedException e) {
                                                e.printStackTrace();
                                            }
                                            gattCharacteristic.setValue(BleDeviceManager.this.pendingData);
                                            if (MyApp.bleService != null) {
                                                MeterLog.logError("-------------> 发送数据by uuid, uuid is:" + targetCharacteristic + ", datas:" + Arrays.toString(HexUtils.bytesToHexArray(BleDeviceManager.this.pendingData)));
                                                MyApp.bleService.writeCharacteristic(gattCharacteristic);
                                                return false;
                                            }
                                            MeterLog.logError("-------------> MyApp.bleService");
                                            return false;
                                        }
                                    }
                                    // The first service with the requested UUID ends the search
                                    // whether or not a characteristic matched; an unmatched UUID
                                    // drops the chunk.
                                    return false;
                                }
                            }
                            return false;
                        }
                        // No service UUID: fall back to the third service
                        if (MyApp.gattServices.size() <= 2) {
                            MeterLog.logInfo((Object) "------------------------> bluetoothGattService is null size <= 2");
                            return true;
                        }
                        final BluetoothGattService bluetoothGattService2 = MyApp.gattServices.get(2);
                        if (bluetoothGattService2 == null) {
                            MeterLog.logInfo((Object) "------------------------> bluetoothGattService is null");
                            return true;
                        }
                        MeterLog.logError("bluetoothGattService uuid is-------:" + bluetoothGattService2.getUuid().toString());
                        final List<BluetoothGattCharacteristic> characteristics = bluetoothGattService2.getCharacteristics();
                        if (characteristics.size() > 0) {
                            try {
                                Thread.sleep(10L);
                            }
                            catch (InterruptedException e2) {
                                e2.printStackTrace();
                            }
                            BluetoothGattCharacteristic gattCharacteristic;
                            // Uses the second characteristic when there are two or more, otherwise
                            // the only one; a service with no characteristics drops the chunk.
                            if (characteristics.size() > 1) {
                                gattCharacteristic = characteristics.get(1);
                            }
                            else {
                                gattCharacteristic = characteristics.get(0);
                            }
                            gattCharacteristic.setValue(BleDeviceManager.this.pendingData);
                            MeterLog.logError("bluetoothgattcharacteristic uuid is-------:" + gattCharacteristic.getUuid().toString());
                            if (MyApp.bleService != null) {
                                MeterLog.logError("-------------> 发送数据" + Arrays.toString(HexUtils.bytesToHexArray(BleDeviceManager.this.pendingData)));
                                MyApp.bleService.writeCharacteristic(gattCharacteristic);
                                return false;
                            }
                            MeterLog.logError("-------------> MyApp.bleService");
                            return false;
                        }
                        return false;
                    }
                    default: {
                        return false;
                    }
                }
            }
        });
    }

    /**
     * Cuts the array into 20-byte pieces plus a shorter tail and enqueues each through
     * enqueueData, so they target the UUIDs left by the last enqueueForCharacteristic or
     * enqueueChunks call. Example: 45 bytes gives lastChunkSize 5 and chunkCount 2 + 1 = 3, sent
     * as 20, 20 and 5 bytes, while 40 bytes gives two 20-byte chunks. Arrays of 20 bytes or fewer,
     * even empty ones, go out as a single message.
     */
    public void sendPacketized(final byte[] array) {
        final int length = array.length;
        if (length <= 20) {
            this.enqueueData(array);
        }
        else {
            final int lastChunkSize = length % 20;
            int chunkCount = length / 20;
            if (lastChunkSize != 0) {
                ++chunkCount;
            }
            for (int i = 0; i < chunkCount; ++i) {
                byte[] chunk;
                if (i == chunkCount - 1 && lastChunkSize != 0) {
                    chunk = new byte[lastChunkSize];
                    System.arraycopy(array, i * 20, chunk, 0, lastChunkSize);
                    this.enqueueData(chunk);
                }
                else {
                    chunk = new byte[20];
                    System.arraycopy(array, i * 20, chunk, 0, 20);
                    this.enqueueData(chunk);
                }
            }
        }
    }
    
    /**
     * Stores the UUIDs for later enqueueData calls and sends the array in chunks addressed to
     * them, copying byte by byte. A chunk goes out when i reaches the next multiple of 20, and the
     * last one goes out after the final index is copied. Example with 45 bytes: at i=20 chunk 0 is
     * sent and 25 remain, so a new 20-byte chunk starts; at i=40 chunk 1 is sent and 5 remain,
     * giving a 5-byte chunk that is sent after index 44. An empty array sends nothing.
     */
    public void enqueueForCharacteristic(byte[] array, final String serviceUuid, final String characteristicUuid, final String tag) {
        this.serviceUuid = serviceUuid;
        this.characteristicUuid = characteristicUuid;
        this.tag = tag;
        int chunkIndex = 0;
        int i = 0;
        byte[] chunk;
        // The first chunk is the size of the whole array when the array is shorter than 20 bytes.
        if (array.length < 20) {
            chunk = new byte[array.length];
        }
        else {
            chunk = new byte[20];
        }
        byte[] nextChunk;
        while (i < array.length) {
            if (i != 0 && i % 20 == 0) {
                final Message message = new Message();
                message.what = 1;
                final Bundle data = new Bundle();
                data.putByteArray("data", chunk);
                data.putString("serviceUuid", serviceUuid);
                data.putString("characteristicUuid", characteristicUuid);
                message.setData(data);
                this.handler.sendMessage(message);
                if (array.length - (chunkIndex + 1) * 20 == 0) {
                    return;
                }
                // The next chunk is sized to the bytes still remaining, capped at 20, so no chunk
                // carries trailing zero padding.
                if (array.length - (chunkIndex + 1) * 20 > 0 && array.length - (chunkIndex + 1) * 20 < 20) {
                    nextChunk = new byte[array.length - (chunkIndex + 1) * 20];
                }
                else if (array.length - (chunkIndex + 1) * 20 >= 20) {
                    nextChunk = new byte[20];
                }
                else {
                    nextChunk = chunk;
                }
                ++chunkIndex;
                chunk = nextChunk;
            }
            // i - chunkIndex * 20 is the position within the current chunk.
            chunk[i - chunkIndex * 20] = array[i];
            if (i + 1 == array.length) {
                final Message message2 = new Message();
                message2.what = 1;
                final Bundle data2 = new Bundle();
                data2.putByteArray("data", chunk);
                data2.putString("serviceUuid", serviceUuid);
                data2.putString("characteristicUuid", characteristicUuid);
                message2.setData(data2);
                this.handler.sendMessage(message2);
            }
            ++i;
        }
    }
    
    /**
     * Sends the bytes as one message without splitting them, so callers must keep them within one
     * write. The UUIDs are read from the fields at call time, not passed by the caller.
     */
    public void enqueueData(final byte[] pendingData){
        final Message message = new Message();
        message.what = 1;
        final Bundle data = new Bundle();
        data.putByteArray("data", pendingData);
        data.putString("serviceUuid", this.serviceUuid);
        data.putString("characteristicUuid", this.characteristicUuid);
        message.setData(data);
        this.handler.sendMessage(message);
    }

    /**
     * Uses the same chunking as enqueueForCharacteristic but clears the stored UUIDs first and
     * puts none in the messages. Its chunks, and any later enqueueData calls, therefore go to the
     * fallback service at index 2.
     */
    public void enqueueChunks(byte[] array) {
        int chunkIndex = 0;
        this.serviceUuid = "";
        this.characteristicUuid = "";
        this.tag = "";
        byte[] chunk;
        if (array.length < 20) {
            chunk = new byte[array.length];
        }
        else {
            chunk = new byte[20];
        }
        byte[] nextChunk;
        int i = 0;
        while (i < array.length) {
            if (i != 0 && i % 20 == 0) {
                final Message message = new Message();
                message.what = 1;
                final Bundle data = new Bundle();
                data.putByteArray("data", chunk);
                message.setData(data);
                this.handler.sendMessage(message);
                if (array.length - (chunkIndex + 1) * 20 == 0) {
                    return;
                }
                if (array.length - (chunkIndex + 1) * 20 > 0 && array.length - (chunkIndex + 1) * 20 < 20) {
                    nextChunk = new byte[array.length - (chunkIndex + 1) * 20];
                }
                else if (array.length - (chunkIndex + 1) * 20 >= 20) {
                    nextChunk = new byte[20];
                }
                else {
                    nextChunk = chunk;
                }
                ++chunkIndex;
                chunk = nextChunk;
            }
            chunk[i - chunkIndex * 20] = array[i];
            if (i + 1 == array.length) {
                final Message message2 = new Message();
                message2.what = 1;
                final Bundle data2 = new Bundle();
                data2.putByteArray("data", chunk);
                message2.setData(data2);
                this.handler.sendMessage(message2);
            }
            ++i;
        }
    }
    
    /**
     * The instance is created when getInstance first touches this class, and class initialization
     * guarantees that happens once.
     */
    private static class SingletonHolder {
        private static BleDeviceManager instance;
        
        static {
            SingletonHolder.instance = new BleDeviceManager();
        }
    }
}
