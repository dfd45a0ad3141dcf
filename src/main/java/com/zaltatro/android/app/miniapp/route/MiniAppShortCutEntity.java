/*
 * Holds what a shortcut launch carries; every field but the route can only be written here, and
 * RouteEntityFactory.routeShortcut opens the page from getRoute alone.
 */
package com.zaltatro.android.app.miniapp.route;

/**
 * 从桌面快捷方式或 app 内部路由（"app_route_action"）打开小程序时带来的信息：
 * 名字、图标、简介、开发者、进程、路由、游戏 id、人数和是否静音。
 */
public class MiniAppShortCutEntity {
    private String name;
    private String icon;
    private String desc;
    private String company;
    private String proc;
    private String route;
    private int gameId;
    private int players;
    private boolean muteVoice;

    public void setName(String name) {
        this.name = name;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setProc(String proc) {
        this.proc = proc;
    }

    public String getRoute() {
        return route;
    }

    public void setRoute(String route) {
        this.route = route;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public void setPlayers(int players) {
        this.players = players;
    }

    public void setMuteVoice(boolean muteVoice) {
        this.muteVoice = muteVoice;
    }
}
