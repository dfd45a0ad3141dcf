package com.zaltatro.android.app.miniapp.main.page.game.event;

/** Posted on the EventBus when the user asks the game-over page for a new match. */
public class GameRematchEvent {
}
