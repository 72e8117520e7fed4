/*
 * Holder for the title-bar settings a page sends, every one kept as a string.
 */
package com.garbedor.serviceProvider.main.shopFragment;

public class HtmlTitleBean {
    public String title;
    public String hastab;
    public String backEvent;
//    "menuEvent(点击title右方图标时触发的事件名称)"
    public String menuEvent;
//    "menuName(点击title文案)"
    public String menuName;
}
