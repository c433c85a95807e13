/*
 * Block cipher whose block width comes from the width argument, with its key schedule expanded by
 * TableCipher into table. Modes 3 and 4 call decryptBlock and take the schedule written to
 * expandKey's third argument. All other modes call encryptBlock and take the fourth.
 */
package app.crypto;

import app.codec.TableCipher;

public class TableBlockCipher extends BlockCipherMode2 {
    public int[] table;
    public int blockWidth;
    public int roundCount;

    public TableBlockCipher(byte[] key, byte[] iv,
                            int initialPos, int blockSize, int width, int flags) {
        super(iv, width, width, initialPos, blockSize, flags);
        this.table = new int[120];
        // Both defaults are overwritten: roundCount by the value expandKey returns, and blockWidth
        // by width.
        this.roundCount = 10;
        this.blockWidth = 16;
        this.blockWidth = width;
        if (this.mode == 4 || this.mode == 3) {
            this.roundCount = TableCipher.expandKey(key, width,
                this.table, new int[120]);
        } else {
            this.roundCount = TableCipher.expandKey(key, width,
                new int[120], this.table);
        }
        this.ready = true;
    }

    @Override
    public void nextKeyBlock() throws Exception {
        if (this.mode == 4 || this.mode == 3) {
            TableCipher.decryptBlock(this.block, this.table, this.roundCount, this.blockWidth);
        } else {
            TableCipher.encryptBlock(this.block, this.table, this.roundCount, this.blockWidth);
        }
    }
}
