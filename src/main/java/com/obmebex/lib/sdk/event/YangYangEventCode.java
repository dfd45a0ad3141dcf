/*
 * Declares the integer codes passed as the code argument of IYangYangEventListener.onEvent, one
 * group per module. INIT and LAUNCH each have start, finish and error codes, while DOWNLOAD and
 * UNZIP also have a progress code.
 */
package com.obmebex.lib.sdk.event;

import com.obmebex.gdx.proguard.CrossModuleClass;

/**
 * 事件分为如下模块, 每个模块的事件码自成一组
 * 1. INIT 初始化模块
 * 2. LAUNCH 启动模块
 * 3. DOWNLOAD 下载模块
 * 4. UNZIP 解压缩模块
 *
 * <p/>
 * 前两位代表模块的编号, 后两位代表事件种类
 */

public class YangYangEventCode implements CrossModuleClass {

	public static final int INIT_START = 1001;
	public static final int INIT_FINISH = 1002;
	public static final int INIT_ERROR = 1003;

	public static final int LAUNCH_START = 1101;
	public static final int LAUNCH_FINISH = 1102;
	public static final int LAUNCH_ERROR = 1103;

	/**
	 * Modules that report progress put PROGRESS at 02, which moves FINISH to 03 and ERROR to 04,
	 * so the same suffix means different events in different modules.
	 */
	public static final int DOWNLOAD_START = 1201;
	public static final int DOWNLOAD_PROGRESS = 1202;
	public static final int DOWNLOAD_FINISH = 1203;
	public static final int DOWNLOAD_ERROR = 1204;

	public static final int UNZIP_START = 1301;
	public static final int UNZIP_PROGRESS = 1302;
	public static final int UNZIP_FINISH = 1303;
	public static final int UNZIP_ERROR = 1304;
}
