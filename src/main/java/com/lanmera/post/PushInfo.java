package com.lanmera.post;

/**
 * One push notice; a push built from Postfile has no url, so its notice opens the game.
 */
public class PushInfo {
	private int id;
	private String name;
	private String title;
	private String message;

	public PushInfo(int id, String name, String title, String message) {
		this.id = id;
		this.name = name;
		this.title = title;
		this.message = message;
	}

	public int getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getMessage() {
		return message;
	}

	/**
	 * Always null, and the constructor takes no url, so no notice can open a link.
	 */
	public String getUrl() {
		return null;
	}
}
