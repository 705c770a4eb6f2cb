package com.zenvoria.client.event;

/**
 * 主界面切换标签页事件（EventBus），index 为标签序号
 */
public class NavEvent {
	private final int index;

	public NavEvent(int index) {
		this.index = index;
	}

	public int getIndex() {
		return index;
	}
}
