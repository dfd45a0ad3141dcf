/*
 * Three speed steps converted from dp once at class load; draw subtracts one from x each frame.
 */
package com.zaltatro.common.widget.screenbullet.bullet;

import com.zaltatro.common.utils.DeviceInfoUtil;

public interface BulletSpeed {
    // 单位是像素 每16ms
    int SPEED_SLOW = DeviceInfoUtil.dip2px(0.8f);
    int SPEED_NORMAL = DeviceInfoUtil.dip2px(1.2f);
    int SPEED_FAST = DeviceInfoUtil.dip2px(1.6f);
}
