package com.zaltatro.dto.sing.main;

/**
 * The karaoke home page's current spread (promotion), handed out by MainSpreadProvider.
 */
public class KtvMainSpread {
}
