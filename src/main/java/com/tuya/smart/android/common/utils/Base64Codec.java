package com.tuya.smart.android.common.utils;

/**
 * Encodes and decodes to and from Base64 notation.
 */
public class Base64Codec {

    /**
     * Maximum line length (76) of Base64 output.
     */

    static final int LINE_LENGTH = 76;

    /**
     * Size of the decode table.
     */

    static final int MASK_BYTE = 0xFF;

    static final int ENCODED_BLOCK = 64;

    static final int BITS_PER_BYTE = 8;

    static final int BITS_16 = 16;

    static final int BITS_PER_BLOCK = 3 * BITS_PER_BYTE;

    static final int BYTES_PER_BLOCK = 4;

    static final int SIGN_BIT = -128;

    static final byte PAD = (byte) '=';

    /**
     * The line separator (\r\n) used for chunked output.
     */
    static final byte[] LINE_SEPARATOR;

    /**
     * Lookup table for converting base64 characters to their values, -1 for characters outside the alphabet
     */
    private static byte[] DECODE_TABLE;

    /**
     * Lookup table for converting base64 characters value in range [0, 63]
     */
    private static byte[] ENCODE_TABLE;

    static {
        LINE_SEPARATOR = "\r\n".getBytes();
        DECODE_TABLE = new byte[MASK_BYTE];
        ENCODE_TABLE = new byte[ENCODED_BLOCK];

        int i;

        for (i = 0; i < MASK_BYTE; i++) {
            DECODE_TABLE[i] = -1;
        }

        for (i = 'Z'; i >= 'A'; i--) {
            DECODE_TABLE[i] = (byte) (i - 'A');
        }

        for (i = 'z'; i >= 'a'; i--) {
            DECODE_TABLE[i] = (byte) (i - 'a' + 26);
        }

        for (i = '9'; i >= '0'; i--) {
            DECODE_TABLE[i] = (byte) (i - '0' + 52);
        }

        DECODE_TABLE['+'] = 62;
        DECODE_TABLE['/'] = 63;

        for (i = 0; i <= 25; i++) {
            ENCODE_TABLE[i] = (byte) ('A' + i);
        }

        for (i = 26, ENCODE_TABLE[i] = 97; i <= 51; i++, ENCODE_TABLE[i] = (byte) (i - 26 + 97))
            ;
        for (i = 52, ENCODE_TABLE[i] = (byte) 48; i <= 61; i++, ENCODE_TABLE[i] = (byte) (i - 52 + 48))
            ;
        ENCODE_TABLE[62] = (byte) '+';
        ENCODE_TABLE[63] = (byte) '/';
    }

    /**
     * Returns whether or not the <code>octet</code> is in the base 64 alphabet.
     *
     * @param octet The value to test
     * @return <code>true</code> if the value is defined in the the base 64 alphabet, <code>false</code> otherwise.
     */
    private static boolean isBase64Byte(byte octet) {
        return octet == PAD || (octet >= 0 && DECODE_TABLE[octet] != -1);
    }

    /**
     * Tests a given byte array to see if it contains only valid characters within the Base64 alphabet.
     *
     * @param arrayOctet byte array to test
     * @return <code>true</code> if all bytes are valid characters in the Base64 alphabet or if the byte array is empty; false, otherwise
     */
    public static boolean isValidBase64(byte[] arrayOctet) {
        boolean result = true;

        byte[] input = stripWhitespace(arrayOctet);

        int length = input.length;

        if (length == 0) {
            return result;
        }

        for (int i = 0; i < length; i++) {
            if (!Base64Codec.isBase64Byte(input[i])) {
                result = false;
                break;
            }
        }

        return result;
    }

    /**
     * Encodes binary data using the base64 algorithm but does not chunk the output.
     *
     * @param binaryData binary data to encode
     * @return byte[] containing Base64 characters in their UTF-8 representation.
     */
    public static byte[] encode(byte[] binaryData) {
        return encodeBase64(binaryData, false);
    }

    /**
     * Encodes binary data using the base64 algorithm and chunks the output into 76 character blocks.
     *
     * @param binaryData binary data to encode
     * @return Base64 characters chunked in 76 character blocks
     */
    public static byte[] encodeChunked(byte[] binaryData) {
        return encodeBase64(binaryData, true);
    }

    /**
     * Encodes binary data using the base64 algorithm, optionally chunking the output into 76 character blocks.
     *
     * @param binaryData Array containing binary data to encode.
     * @param isChunked  if <code>isChunked</code> is true this encoder will chunk the base64 output into 76 character blocks
     * @return Base64-encoded data.
     */
    public static byte[] encodeBase64(byte[] binaryData, boolean isChunked) {
        int lengthDataBits = binaryData.length * BITS_PER_BYTE;
        int fewerThan24bits = lengthDataBits % BITS_PER_BLOCK;
        int numberTriplets = lengthDataBits / BITS_PER_BLOCK;
        int numberLines;
        int numberQuartet;

        if (fewerThan24bits != 0) {
            //数据总长度不是3的倍数
            numberQuartet = numberTriplets + 1;
        } else {
            //数据总长度是3的倍数
            numberQuartet = numberTriplets;
        }

        if (isChunked) {
            if (LINE_SEPARATOR.length == 0) {
                numberLines = 0;
            } else {
                numberLines = (int) Math.ceil((float) (numberQuartet * 4) / (float) LINE_LENGTH);
            }
        } else {
            numberLines = 0;
        }

        int quadrupletLength = numberQuartet * 4;
        quadrupletLength += LINE_SEPARATOR.length * numberLines;

        byte[] dataQuadruplet = new byte[quadrupletLength];

        int nextSeparatorIndex = LINE_LENGTH;
        int chunksSoFar = 0;

        /* ********  loop through, fashioning 3-byte sequences  ******** */

        int i = 0;
        int currentDataIndex = 0;
        int currentQuadrupletIndex = 0;
        while (i < numberTriplets) {
            currentDataIndex = i * 3;

            byte octet2 = binaryData[currentDataIndex + 2];
            byte octet1 = binaryData[currentDataIndex + 1];
            byte octet0 = binaryData[currentDataIndex];

            byte l4 = (byte) (octet1 & 0x0f);
            byte r6 = (byte) (octet0 & 0x03);

            byte r4, l2;

            // negative bytes: clear the bits brought in by the sign-extending shift
            if ((octet1 & SIGN_BIT) == 0) {
                r4 = (byte) (octet1 >> 4);
            } else {
                r4 = (byte) ((octet1 >> 4) ^ 0xf0);
            }

            if ((octet0 & SIGN_BIT) == 0) {
                l2 = (byte) (octet0 >> 2);
            } else {
                l2 = (byte) ((octet0 >> 2) ^ 0xc0);
            }

            byte r2;

            if ((octet2 & SIGN_BIT) == 0) {
                r2 = (byte) (octet2 >> 6);
            } else {
                r2 = (byte) ((octet2 >> 6) ^ 0xfc);
            }

            dataQuadruplet[currentQuadrupletIndex] = ENCODE_TABLE[l2];
            dataQuadruplet[currentQuadrupletIndex + 1] = ENCODE_TABLE[r4 | (r6 << 4)];
            dataQuadruplet[currentQuadrupletIndex + 2] = ENCODE_TABLE[r2 | (l4 << 2)];
            dataQuadruplet[currentQuadrupletIndex + 3] = ENCODE_TABLE[octet2 & 0x3f];

            currentQuadrupletIndex += 4;

            if (isChunked) {
                if (currentQuadrupletIndex == nextSeparatorIndex) {
                    System.arraycopy(LINE_SEPARATOR, 0, dataQuadruplet, currentQuadrupletIndex, LINE_SEPARATOR.length);
                    chunksSoFar++;
                    nextSeparatorIndex = (LINE_LENGTH * (chunksSoFar + 1)) + (chunksSoFar * LINE_SEPARATOR.length);
                    currentQuadrupletIndex = currentQuadrupletIndex + LINE_SEPARATOR.length;
                }
            }
            i++;
        }

        currentDataIndex = i * 3;

        /* ********  handle last triplet, if any  ******** */

        if (fewerThan24bits == BITS_PER_BYTE) {
            // one byte left: two characters followed by two pads
            byte l2, r6;

            byte octet1 = binaryData[currentDataIndex];

            r6 = (byte) (octet1 & 0x03);
            if ((octet1 & SIGN_BIT) == 0) {
                l2 = (byte) (octet1 >> 2);
            } else {
                l2 = (byte) ((octet1 >> 2) ^ 0xc0);
            }

            dataQuadruplet[currentQuadrupletIndex] = ENCODE_TABLE[l2];
            dataQuadruplet[currentQuadrupletIndex + 1] = ENCODE_TABLE[r6 << 4];
            dataQuadruplet[currentQuadrupletIndex + 2] = PAD;
            dataQuadruplet[currentQuadrupletIndex + 3] = PAD;
        } else if (fewerThan24bits == BITS_16) {
            // two bytes left: three characters followed by one pad
            byte l2, l4, r4, di;
            byte octet2 = binaryData[currentDataIndex];
            byte octet3 = binaryData[currentDataIndex + 1];

            l4 = (byte) (octet3 & 0x0f);
            r4 = (byte) (octet2 & 0x03);

            if ((octet2 & SIGN_BIT) == 0) {
                l2 = (byte) (octet2 >> 2);
            } else {
                l2 = (byte) ((octet2 >> 2) ^ 0xc0);
            }

            if ((octet3 & SIGN_BIT) == 0) {
                di = (byte) (octet3 >> 4);
            } else {
                di = (byte) ((octet3 >> 4) ^ 0xf0);
            }

            dataQuadruplet[currentQuadrupletIndex] = ENCODE_TABLE[l2];
            dataQuadruplet[currentQuadrupletIndex + 1] = ENCODE_TABLE[di | (r4 << 4)];
            dataQuadruplet[currentQuadrupletIndex + 2] = ENCODE_TABLE[l4 << 2];
            dataQuadruplet[currentQuadrupletIndex + 3] = PAD;
        }

        if (isChunked) {
            if (chunksSoFar < numberLines) {
                System.arraycopy(LINE_SEPARATOR, 0, dataQuadruplet, quadrupletLength - LINE_SEPARATOR.length, LINE_SEPARATOR.length);
            }
        }

        return dataQuadruplet;
    }

    /**
     * base64 字符串转换成byte数组
     *
     * @param pArray A valid Base64 String
     * @return a byte array containing binary data
     */
    public static synchronized byte[] decodeBase64(byte[] pArray) {

        int one = 1;
        byte[] in = retainBase64(pArray);

        if (in.length == 0) {
            return new byte[0];//空的就返回一个空
        }

        int numberQuadruple = in.length / BYTES_PER_BLOCK;
        // length of the data without the trailing padding
        int dataLength = in.length;
        while (dataLength > 0 && in[dataLength - 1] == PAD) {
            dataLength--;
        }
        if (dataLength == 0) {
            return new byte[0];
        }

        byte decodedData[] = new byte[dataLength - numberQuadruple];
        int outIndex = 0;
        for (int quadruple = 0; quadruple < numberQuadruple; quadruple++) {
            int inIndex = quadruple * 4;
            byte pad1 = in[inIndex + 2];
            byte pad2 = in[inIndex + 3];
            byte ol = DECODE_TABLE[in[inIndex]];
            byte or = DECODE_TABLE[in[inIndex + 1]];
            if ((pad1 == PAD) || (pad2 == PAD)) {
                if (pad1 == PAD) {
                    decodedData[outIndex] = (byte) ((ol << 2) | ((or >> 4) & 0x03));
                } else if (pad2 == PAD) {
                    byte or1 = DECODE_TABLE[in[inIndex + 2]];
                    decodedData[outIndex] = (byte) ((ol << 2) | ((or >> 4) & 0x03));
                    decodedData[outIndex + one] = (byte) (((or & 0x0f) << 4) | ((or1 >> 2) & 0x0f));
                }
            } else {
                byte or1 = DECODE_TABLE[in[inIndex + 2]];
                byte or2 = DECODE_TABLE[in[inIndex + 3]];
                decodedData[outIndex] = (byte) ((ol << 2) | ((or >> 4) & 0x03));
                decodedData[outIndex + one] = (byte) (((or & 0x0f) << 4) | ((or1 >> 2) & 0x0f));
                decodedData[outIndex + 2] = (byte) ((or1 << 6) | or2);
            }
            outIndex += 3;
        }
        return decodedData;
    }

    /*
    * Поведение Base64 при передаче аргумента.
    * Если аргумент в виде массива байтов является пустым или в нем не содержится вовсе
    * допустимых для алфавита Base64 значений, возвращаемый метод decode() будет иметь значение массива нулевой длины.
    * Если аргумент в виде массива байтов содержит допустимые значения из набора
    * символом Base64 и среди них содержатся пробелы, то эти пробелы игнорируются.
    */

    /**
     * Удаляет символы пробелов в  массиве байтов, возвращает результат
     * Note: o(n) время выполнения, выделяет память для х2 вводов
     *
     * @param pArray input data to strip of whitespace bytes
     * @return array with input data minus whitespace
     */

    static byte[] stripWhitespace(byte[] pArray) {
        byte[] stripped = new byte[pArray.length];
        int iter = 0;

        for (int i = 0; i < pArray.length; i++) {
            switch (pArray[i]) {
                case 10:

                case 13:

                case 32:

                case 9:
                    break;
                default:
                    stripped[iter++] = pArray[i];
                    break;
            }
        }

        byte[] trimmed = new byte[iter];

        System.arraycopy(stripped, 0, trimmed, 0, iter);

        return trimmed;
    }

    static byte[] retainBase64(byte[] pArray) {
        byte[] stripped = new byte[pArray.length];

        int iter = 0;
        for (int i = 0; i < pArray.length; i++) {
            if (isBase64Byte(pArray[i])) {
                stripped[iter++] = pArray[i];
            }
        }

        byte[] trimmed = new byte[iter];

        System.arraycopy(stripped, 0, trimmed, 0, iter);

        return trimmed;
    }

    /**
     * Decodes a Base64 byte array
     *
     * @param pArray A byte array containing Base64 character data
     * @return a byte array containing binary data
     */

    public byte[] decode(byte[] pArray) {
        return Base64Codec.decodeBase64(pArray);
    }

    public byte[] encodeUnchunked(byte[] binaryData) {
        return encodeBase64(binaryData, false);
    }
}
