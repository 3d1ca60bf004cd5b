/*
 * Replacement for BadgeView (q.rorbin.badgeview), which no registry serves: the members this app
 * calls, written from its callers.
 */
package q.rorbin.badgeview;

import android.view.View;

/** 贴在目标控件角上的数字徽章。 */
public interface Badge {
    /** 0 隐藏，负数只显示圆点，大于 99 显示 "99+"。 */
    Badge setBadgeNumber(int badgeNum);

    int getBadgeNumber();

    /** Gravity 组合，如 TOP | END。 */
    Badge setBadgeGravity(int gravity);

    Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue);

    Badge bindTarget(View targetView);
}
