package com.zenvoria.client.a.bean;

/**
 * 电影列表项（本地数据库保存），字段同 bean.FilmBean
 */
public class FilmBean extends com.zenvoria.client.bean.FilmBean {
}
