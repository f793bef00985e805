/*
 * Holds two unrelated layouts, chosen by how the instance is built. With a ByteBuffer, reset
 * locates a table through a relative offset stored at the given position, and getField and
 * getIndirect read values relative to that table. In mode 1, the instance instead keeps a growable
 * Item array whose count, position and base are changed under the monitor, and append wakes
 * threads waiting on it. Both sets of methods share the same fields but give them different
 * meanings.
 */
package app.table;

import app.ads2.EmptyBuffer;
import app.ads2.Item;
import app.ads2.MathUtil;

import java.nio.ByteBuffer;
import java.util.Arrays;

public class BufferTable {
	public void reset(int position, ByteBuffer byteBuffer) {
		this.buffer = byteBuffer;
		if (byteBuffer != null) {
			this.position = position;
			// The int at position is a distance back to the table start: if position 40 holds 16,
			// base becomes 24 and count is the short stored at 24.
			int i = position - byteBuffer.getInt(position);
			this.base = i;
			this.count = ((ByteBuffer) this.buffer).getShort(i);
		} else {
			this.position = 0;
			this.base = 0;
			this.count = 0;
		}
	}

	public int getIndirect(int i) {
		int i2 = this.position + i;
		// The int stored at position + i is an offset from that slot, and the value returned is
		// read at that slot plus the offset.
		return ((ByteBuffer) this.buffer).getInt(i2 + ((ByteBuffer) this.buffer).getInt(i2));
	}

	public int getField(int i) {
		// Indices at or past count read as 0 instead of going outside the table.
		if (i < this.count) {
			return ((ByteBuffer) this.buffer).getShort(this.base + i);
		}
		return 0;
	}

	// Holds either a ByteBuffer or an Item array, depending on how the table was built.
	public Object buffer;
	public int position;
	public int base;
	public int count;
	// Holds either the shared EmptyBuffer or the pooled Item array.
	public Object items;

	public synchronized void append(Item[] itemArr) {
		int i = this.count + itemArr.length;
		Item[] current = (Item[]) this.items;
		int length = current.length;
		// Capacity at least doubles: with 100 slots, a count of 95 and 10 new items, the array
		// grows to 200.
		if (i >= length) {
			this.items = (Item[]) Arrays.copyOf(current, Math.max(length + length, i));
		}

		for (Item obj : itemArr) {
			((Item[]) this.items)[this.count++] = obj;
		}

		this.base -= itemArr.length;
		notifyAll();
	}

	public BufferTable(int i) {
		if (i != 1) {
			if (EmptyBuffer.INSTANCE == null) {
				EmptyBuffer.INSTANCE = new EmptyBuffer();
			}

			this.items = EmptyBuffer.INSTANCE;
		} else {
			this.count = 0;
			this.items = new Item[100];
			this.buffer = new Item[1];
		}
	}

	public synchronized void setPosition(int i) {
		int oldPosition = position;
		position = i;
		// Only a move backwards truncates; moving forward keeps every item.
		if (i < oldPosition)
			truncate();
	}

	public synchronized void truncate() {
		int max = Math.max(0, MathUtil.divideRoundUp(position, 65536) - base);
		int i = this.count;
		// The array only shrinks here, and the dropped slots are set to null so those items can be
		// collected.
		if (max < i) {
			// Release the pooled items that are no longer needed.
			Arrays.fill((Item[]) this.items, max, i, null);
			this.count = max;
		}
	}

	public synchronized int getTotalBytes() {
		return base * 65536;
	}
}
