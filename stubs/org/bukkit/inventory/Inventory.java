// Stand-in for the server's API: an inventory's slots, title and holder.
package org.bukkit.inventory;

public class Inventory {

	private final InventoryHolder holder;
	private final int size;
	private final String title;
	protected final ItemStack[] slots;
	private int maxStackSize = 64;

	public Inventory(InventoryHolder holder, int size, String title) {
		this(holder, size, title, size);
	}

	protected Inventory(InventoryHolder holder, int size, String title, int slotCount) {
		this.holder = holder;
		this.size = size;
		this.title = title;
		this.slots = new ItemStack[slotCount];
	}

	public InventoryHolder getHolder() {
		return holder;
	}

	public int getSize() {
		return size;
	}

	public String getTitle() {
		return title;
	}

	public int getMaxStackSize() {
		return maxStackSize;
	}

	public void setMaxStackSize(int size) {
		maxStackSize = size;
	}

	public ItemStack getItem(int index) {
		return slots[index];
	}

	/** Keeps a copy of the item, as a server does. */
	public void setItem(int index, ItemStack item) {
		slots[index] = item == null ? null : item.clone();
	}

	/** Puts each item in the first free slot. */
	public void addItem(ItemStack... items) {
		for (ItemStack item : items) {
			for (int i = 0; i < size; i++) {
				if (slots[i] == null) {
					setItem(i, item);
					break;
				}
			}
		}
	}

	/** Takes out the first slot that holds an equal item. */
	public void removeItem(ItemStack... items) {
		for (ItemStack item : items) {
			for (int i = 0; i < size; i++) {
				if (item.equals(slots[i])) {
					slots[i] = null;
					break;
				}
			}
		}
	}

	public ItemStack[] getContents() {
		ItemStack[] contents = new ItemStack[size];
		System.arraycopy(slots, 0, contents, 0, size);
		return contents;
	}

	public void setContents(ItemStack[] items) {
		for (int i = 0; i < size; i++) {
			setItem(i, i < items.length ? items[i] : null);
		}
	}

	public void clear() {
		for (int i = 0; i < size; i++) {
			slots[i] = null;
		}
	}
}
