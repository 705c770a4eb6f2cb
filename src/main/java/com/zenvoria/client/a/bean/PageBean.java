/*
 * Wraps paging data in the nested public field page. Its curPage and totalPages are read-only ints
 * that default to 0.
 */
package com.zenvoria.client.a.bean;

/**
 * 分页信息：data.page
 */
public class PageBean extends BaseBean {
	public mPageBean page;

	public static class mPageBean extends BaseBean {
		private int curPage;
		private int totalPages;

		public int getCurPage() {
			return curPage;
		}

		public int getTotalPages() {
			return totalPages;
		}
	}
}
