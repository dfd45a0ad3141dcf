/*
 * Defines the player's integer error codes as constants: each error source gets a base value
 * spaced one hundred apart, and each specific error adds a small offset to its source's base.
 */
package com.zaltatro.svplayer;

/**
 * Worked values: an eglMakeCurrent failure is 1300+1=1301 and an eglCreateWindowSurface failure is
 * 1300+2=1302, while the cache base and the overall base share 1000.
 */
public interface ISVERMType {
	/**
	 * 错误类型可设计为=来源(三位)+类型+Error码。eg:缓存1000，解码1200，eglFFmpeg1300
	 * 
	 * 
	 * */
	
	/**
	 * 1200 为DecoderError 基础码
	 * */
	public static final int SV_PLAYER_DECODER_ERROR_BASE = 1200;
	
	/**
	 * 1000 为总错误码基础码
	 * */
	public static final int SV_PLAYER_ERROR_BASE = 1000;
	/**
	 * 1100 为 Extractor基础码
	 * */
	public static final int SV_PLAYER_EXTRACTOR_ERROR_BASE = 1100;
	/**
	 * 1000 为 缓存管理基础码
	 * */
	public static final int SV_PLAYER_CACHE_ERROR_BASE = 1000;
	/**
	 * 1300 为 eglFFmpeg基础码
	 * 
	 * 
	 * */
	public static final int SV_PLAYER_EGL_ERROR_BASE = 1300;
	/**
	 * eglCreateWindowSurface失败
	 * */
	public static final int SV_PLAYER_EGL_FFMPEG_eglCreateWindowSurface_ERROR=SV_PLAYER_EGL_ERROR_BASE+2;
	
	
	/**
	 * eglMakeCurrent失败
	 * */
	public static final int SV_PLAYER_EGL_FFMPEG_eglMakeCurrent_ERROR=SV_PLAYER_EGL_ERROR_BASE+1;
	
}
