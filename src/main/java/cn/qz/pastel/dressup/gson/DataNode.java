/*
 * Holds one grid item's fields, filled by Gson from the item data or built from a saved picture's
 * path; the getters only read them.
 */
package cn.qz.pastel.dressup.gson;

import java.util.List;

/**
 * One grid item, read from the item data with Gson, or made for a saved work.
 */
public class DataNode {

	private String icon;
	private String log;
	/**
	 * delete is a Boolean, so it stays null for items whose data lacks it; only the path
	 * constructor sets it.
	 */
	private Boolean delete;
	private boolean lock;
	private int price;
	private List<Integer> colorNode;
	private List<List<Integer>> colorNodes;
	private List<Integer> senceNode;
	public Boolean isPs = false;

	// Gson creates nodes through this constructor, so isPs keeps its initial value.
	public DataNode() {
	}

	// A saved work: icon is the picture file's path.
	public DataNode(String path) {
		icon = path;
		delete = true;
		isPs = true;
	}

	public String getIcon() { return icon; }
	public String getLog() { return log; }
	public Boolean getDelete() { return delete; }
	public boolean isLock() { return lock; }
	public int getPrice() { return price; }
	public List<Integer> getColorNode() { return colorNode; }
	public List<List<Integer>> getColorNodes() { return colorNodes; }
	public List<Integer> getSenceNode() { return senceNode; }
}
