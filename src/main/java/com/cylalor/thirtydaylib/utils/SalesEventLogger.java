/*
 * Turns numeric sales-page source types and workout ids into analytics events. Each public method
 * picks a label and a parameter string through an ordered if/else chain, then sends every event
 * through logEvent. logEvent forwards to FirebaseEventLogger and, when CoachTipUtil reports it
 * enabled, also appends the same pair to CrashLogger's local log. The subscribe-click, impression
 * and subscribe-success methods read AbTestConfig once per call; when the new pay UI is on, they
 * send a second event under one shared label whose parameter names the source. Those methods and
 * the leave-page method also send an overall totals event for any type. No state is kept between
 * calls.
 */
package com.cylalor.thirtydaylib.utils;

import android.content.Context;

import com.obrobex.firebase_analytics.FirebaseEventLogger;
import unnamed.CoachTipUtil;
import unnamed.PlanHelper;

public class SalesEventLogger {
    /**
     * Every event in this class passes through here. A null context returns before anything is
     * sent. Otherwise the pair goes to FirebaseEventLogger first and then to sendIfEnabled, so the
     * local log copies only events that already reached the analytics call.
     */
    public static void logEvent(Context context, String eventLabel, String parameter){
        if (context == null) {
            return;
        }
        FirebaseEventLogger.logCustomEvent(context, eventLabel, parameter);
        sendIfEnabled(context, eventLabel, parameter);
    }
    /**
     * Maps a negative workout index to its name under this method's paid-click label. Recognised
     * values are -2, -3, -5, -6, -8, -9 and -10. Any other index, such as -4, -7, -11 or a
     * positive value, sends nothing. Example: -9 matches the sixth branch and sends the parameter
     * post-run cool down.
     */
    public static void logPaidWorkoutClick(Context context, int index) {
        if (index == -2) {
            logEvent(context, "付费运动点击量女3.15", "morning stretch");
        } else if (index == -3) {
            logEvent(context, "付费运动点击量女3.15", "sleepy time stretch");
        } else if (index == -5) {
            logEvent(context, "付费运动点击量女3.15", "slim down your face");
        } else if (index == -6) {
            logEvent(context, "付费运动点击量女3.15", "get rid of double chin");
        } else if (index == -8) {
            logEvent(context, "付费运动点击量女3.15", "pre-run warm up");
        } else if (index == -9) {
            logEvent(context, "付费运动点击量女3.15", "post-run cool down");
        } else if (index == -10) {
            logEvent(context, "付费运动点击量女3.15", "belly fat burner hiit");
        }
    }
    /**
     * Same shape as logPaidWorkoutClick but with a different label and a different id set. It has
     * no case for -5 or -6 and adds -22, -26, -18 and -14. In logWorkoutStarted these four are the
     * first id of the killer core, man boobs, v-cut abs and wider shoulders groups. Ids not listed
     * send nothing, and the branch order does not matter because every case tests one exact value.
     */
    public static void logWorkoutPurchaseClick(Context context, int index) {
        if (index == -2) {
            logEvent(context, "付费运动运动点击量男3.15", "morning stretch");
        } else if (index == -3) {
            logEvent(context, "付费运动运动点击量男3.15", "sleepy time stretch");
        } else if (index == -8) {
            logEvent(context, "付费运动运动点击量男3.15", "pre-run warm up");
        } else if (index == -9) {
            logEvent(context, "付费运动运动点击量男3.15", "post-run cool down");
        } else if (index == -10) {
            logEvent(context, "付费运动运动点击量男3.15", "belly fat burner hiit");
        } else if (index == -22) {
            logEvent(context, "付费运动运动点击量男3.15", "killer core hiit");
        } else if (index == -26) {
            logEvent(context, "付费运动运动点击量男3.15", "get rid of man boobs hiit");
        } else if (index == -18) {
            logEvent(context, "付费运动运动点击量男3.15", "ripped v-cut abs sculpting");
        } else if (index == -14) {
            logEvent(context, "付费运动运动点击量男3.15", "build wider shoulders");
        }
    }

    /**
     * Logs a yearly-subscribe click for a source type. The chain is ordered: 4, 5, 6, 0 and 34 are
     * tested first, then PlanHelper.isBodyAction, then 28 and 3. A type that isBodyAction accepts
     * is therefore logged under that branch's label even if it equals 28 or 3. Moving the
     * isBodyAction test would change which label such a type gets.
     */
    public static void logYearlySubscribeClick(Context context, int type) {
        // Read once at the top so every branch below uses the same A/B decision for this call, and
        // so the flag is looked up even for types that match no branch.
        boolean newPayUi = AbTestConfig.isEnableNewPayUi(context);
        if (type == 4) {
            logEvent(context, "trouble zone销售情况3.15", "点击年订阅");
            if (newPayUi) {
                // The mirrored event puts the action and a source suffix into the parameter. This
                // keeps every source's mirrored clicks under one label, separated only by
                // parameter text, and sends it only when the new pay UI flag is on.
                logEvent(context, "黑名单iap页面销售情况11.7", "点击年订阅-trouble zone");
            }
        } else if (type == 5) {
            logEvent(context, "training days销售情况3.15", "点击年订阅");
            if (newPayUi) {
                logEvent(context, "黑名单iap页面销售情况11.7", "点击年订阅-training days");
            }
        } else if (type == 6) {
            logEvent(context, "fitness level销售情况3.15", "点击年订阅");
            if (newPayUi) {
                logEvent(context, "黑名单iap页面销售情况11.7", "点击年订阅-fitness level");
            }
        } else if (type == 0) {
            logEvent(context, "首页大卡片销售情况3.15", "点击年订阅");
            if (newPayUi) {
                logEvent(context, "黑名单iap页面销售情况11.7", "点击年订阅-首页大卡片");
            }
        } else if (type == 34) {
            logEvent(context, "setting页销售情况3.15", "点击年订阅");
            if (newPayUi) {
                logEvent(context, "黑名单iap页面销售情况11.7", "点击年订阅-setting页");
            }
        } else if (PlanHelper.isBodyAction(type)){
            logEvent(context, "激励视频销售情况3.15", "点击年订阅");
            if (newPayUi) {
                logEvent(context, "黑名单iap页面销售情况11.7", "点击年订阅-激励视频");
            }
        } else if (type == 28) {
            logEvent(context, "免费运动开始前销售情况3.15", "点击年订阅");
            if (newPayUi) {
                logEvent(context, "黑名单iap页面销售情况11.7", "点击年订阅-免费运动开始前");
            }
        } else if (type == 3) {
            logEvent(context, "免费运动结束后销售情况11.7", "点击年订阅");
            if (newPayUi) {
                logEvent(context, "黑名单iap页面销售情况11.7", "点击年订阅-免费运动结束后");
            }
        }
        // Sent for every type, including types that no branch matches. The total can therefore be
        // larger than the sum of the per-source events, and it is sent whether or not the pay UI
        // flag is on.
        logEvent(context, "销售页面总计3.15", "点击年订阅");
    }

    /**
     * Only types 0 and 34, isBodyAction types and 28 get a per-source event here. Types 3, 4, 5
     * and 6 send only the total below. No mirrored event is sent and AbTestConfig is not read.
     */
    public static void logLeavePageWithoutPurchase(Context context, int type) {
        if (type == 0) {
            logEvent(context, "首页大卡片销售情况3.15", "直接离开页面");
        } else if (type == 34) {
            logEvent(context, "setting页销售情况3.15", "直接离开页面");
        } else if (PlanHelper.isBodyAction(type)){
            logEvent(context, "激励视频销售情况3.15", "直接离开页面");
        } else if (type == 28) {
            logEvent(context, "免费运动开始前销售情况3.15", "直接离开页面");
        }
        logEvent(context, "销售页面总计3.15", "直接离开页面");
    }
    /**
     * Covers only types 4, 5 and 6. Unlike the click and impression methods, it sends no totals
     * event, so any other type sends nothing at all.
     */
    public static void logEnterProblemFlow(Context context, int type) {
        if (type == 4) {
            logEvent(context, "trouble zone销售情况3.15", "进入问题流程");
        } else if (type == 5) {
            logEvent(context, "training days销售情况3.15", "进入问题流程");
        } else if (type == 6) {
            logEvent(context, "fitness level销售情况3.15", "进入问题流程");
        }
    }

    /**
     * Groups indices in runs of three: 9 to 11, 13 to 15, 17 to 19, 21 to 23 and 25 to 27 each map
     * to one workout name. Indices 29 to 32 map to one name each. Gaps such as 12, 16, 20, 24 and
     * 28, and anything outside 9 to 32, send nothing. Example: 14 falls in the second run and
     * sends build wider shoulders.
     */
    public static void logSubscribedRunWorkout(Context context, int index) {
        if (index == 9
                || index == 10
                || index == 11) {
            logEvent(context, "订阅运动3.15", "belly fat burner hiit");
        } else if (index == 13
                || index == 14
                || index == 15) {
            logEvent(context, "订阅运动3.15", "build wider shoulders");
        } else if (index == 17
                || index == 18
                || index == 19) {
            logEvent(context, "订阅运动3.15", "ripped v-cut abs sculpting");
        } else if (index == 21
                || index == 22
                || index == 23) {
            logEvent(context, "订阅运动3.15", "killer core hiit");
        } else if (index == 25
                || index == 26
                || index == 27) {
            logEvent(context, "订阅运动3.15", "get rid of man boobs hiit");
        } else if (index == 29) {
            logEvent(context, "订阅运动3.15", "pre-run warm up");
        } else if (index == 30) {
            logEvent(context, "订阅运动3.15", "post-run cool down");
        } else if (index == 31) {
            logEvent(context, "订阅运动3.15", "slim down your face");
        } else if (index == 32) {
            logEvent(context, "订阅运动3.15", "get rid of double chin");
        }
    }
    /**
     * Impression version of the click methods, with the same branch order, the same one-time flag
     * read and the same mirrored event. The totals parameter at the end is shorter than the
     * per-source parameter, so totals and per-source impressions are told apart by parameter text
     * as well as by label.
     */
    public static void logSalesPageImpression(Context context, int type) {
        boolean newPayUi = AbTestConfig.isEnableNewPayUi(context);
        if (type == 4) {
            logEvent(context, "trouble zone销售情况3.15", "销售页展示量");
            if (newPayUi) {
                logEvent(context, "黑名单iap页面销售情况11.7", "销售页展示量-trouble zone");
            }
        } else if (type == 5) {
            logEvent(context, "training days销售情况3.15", "销售页展示量");
            if (newPayUi) {
                logEvent(context, "黑名单iap页面销售情况11.7", "销售页展示量-training days");
            }
        } else if (type == 6) {
            logEvent(context, "fitness level销售情况3.15", "销售页展示量");
            if (newPayUi) {
                logEvent(context, "黑名单iap页面销售情况11.7", "销售页展示量-fitness level");
            }
        } else if (type == 0) {
            logEvent(context, "首页大卡片销售情况3.15", "销售页展示量");
            if (newPayUi) {
                logEvent(context, "黑名单iap页面销售情况11.7", "销售页展示量-首页大卡片");
            }
        } else if (type == 34) {
            logEvent(context, "setting页销售情况3.15", "销售页展示量");
            if (newPayUi) {
                logEvent(context, "黑名单iap页面销售情况11.7", "销售页展示量-setting页");
            }
        } else if (PlanHelper.isBodyAction(type)){
            logEvent(context, "激励视频销售情况3.15", "销售页展示量");
            if (newPayUi) {
                logEvent(context, "黑名单iap页面销售情况11.7", "销售页展示量-激励视频");
            }
        } else if (type == 28) {
            logEvent(context, "免费运动开始前销售情况3.15", "销售页展示量");
            if (newPayUi) {
                logEvent(context, "黑名单iap页面销售情况11.7", "销售页展示量-免费运动开始前");
            }
        } else if (type == 3) {
            logEvent(context, "免费运动结束后销售情况11.7", "销售页展示量");
            if (newPayUi) {
                logEvent(context, "黑名单iap页面销售情况11.7", "销售页展示量-免费运动结束后");
            }
        }
        // Always sent, whether or not a branch matched, so impressions for unlisted types still
        // add to the total.
        logEvent(context, "销售页面总计3.15", "展示量");
    }

    /**
     * Failure logging has no totals event, no mirrored event and no flag read. It covers only 0,
     * 34, isBodyAction types and 28, in that order, so 3, 4, 5 and 6 send nothing.
     */
    public static void logMonthlySubscribeFailed(Context context, int type) {
        if (type == 0) {
            logEvent(context, "首页大卡片销售情况3.15", "月订阅失败");
        } else if (type == 34) {
            logEvent(context, "setting页销售情况3.15", "月订阅失败");
        } else if (PlanHelper.isBodyAction(type)) {
            logEvent(context, "激励视频销售情况3.15", "月订阅失败");
        } else if (type == 28) {
            logEvent(context, "免费运动开始前销售情况3.15", "月订阅失败");
        }
    }
    /**
     * Same routing and mirroring as logMonthlySubscribeClick. The isBodyAction branch also adds a
     * breakdown by workout.
     */
    public static void logMonthlySubscribeSuccess(Context context, int type) {
        boolean newPayUi = AbTestConfig.isEnableNewPayUi(context);
        if (type == 4) {
            logEvent(context, "trouble zone销售情况3.15", "月订阅成功");
            if (newPayUi) {
                logEvent(context, "黑名单iap页面销售情况11.7", "月订阅成功-trouble zone");
            }
        } else if (type == 5) {
            logEvent(context, "training days销售情况3.15", "月订阅成功");
            if (newPayUi) {
                logEvent(context, "黑名单iap页面销售情况11.7", "月订阅成功-training days");
            }
        } else if (type == 6) {
            logEvent(context, "fitness level销售情况3.15", "月订阅成功");
            if (newPayUi) {
                logEvent(context, "黑名单iap页面销售情况11.7", "月订阅成功-fitness level");
            }
        } else if (type == 0) {
            logEvent(context, "首页大卡片销售情况3.15", "月订阅成功");
            if (newPayUi) {
                logEvent(context, "黑名单iap页面销售情况11.7", "月订阅成功-首页大卡片");
            }
        } else if (type == 34) {
            logEvent(context, "setting页销售情况3.15", "月订阅成功");
            if (newPayUi) {
                logEvent(context, "黑名单iap页面销售情况11.7", "月订阅成功-setting页");
            }
        } else if (PlanHelper.isBodyAction(type)){
            logEvent(context, "激励视频销售情况3.15", "月订阅成功");
            if (newPayUi) {
                logEvent(context, "黑名单iap页面销售情况11.7", "月订阅成功-激励视频");
            }
            // Only this branch records which workout the purchase came from. The type is passed on
            // unchanged as the workout index, so here one int serves as both source type and
            // index. A type outside logSubscribedRunWorkout's runs adds nothing further.
            logSubscribedRunWorkout(context, type);
        } else if (type == 28) {
            logEvent(context, "免费运动开始前销售情况3.15", "月订阅成功");
            if (newPayUi) {
                logEvent(context, "黑名单iap页面销售情况11.7", "月订阅成功-免费运动开始前");
            }
        } else if (type == 3) {
            logEvent(context, "免费运动结束后销售情况11.7", "月订阅成功");
            if (newPayUi) {
                logEvent(context, "黑名单iap页面销售情况11.7", "月订阅成功-免费运动结束后");
            }
        }
        // Sent for any type, after the per-source event and the optional workout breakdown.
        logEvent(context, "销售页面总计3.15", "月订阅成功");
    }
    /**
     * Yearly version of logMonthlySubscribeFailed. It has the same four cases in the same order,
     * no mirrored event and no total.
     */
    public static void logYearlySubscribeFailed(Context context, int type) {
        if (type == 0) {
            logEvent(context, "首页大卡片销售情况3.15", "年订阅失败");
        } else if (type == 34) {
            logEvent(context, "setting页销售情况3.15", "年订阅失败");
        } else if (PlanHelper.isBodyAction(type)) {
            logEvent(context, "激励视频销售情况3.15", "年订阅失败");
        } else if (type == 28) {
            logEvent(context, "免费运动开始前销售情况3.15", "年订阅失败");
        }
    }
    /**
     * Yearly version of logMonthlySubscribeSuccess. The branch order, the mirrored events and the
     * workout breakdown for isBodyAction types are all the same.
     */
    public static void logYearlySubscribeSuccess(Context context, int type) {
        boolean newPayUi = AbTestConfig.isEnableNewPayUi(context);
        if (type == 4) {
            logEvent(context, "trouble zone销售情况3.15", "年订阅成功");
            if (newPayUi) {
                logEvent(context, "黑名单iap页面销售情况11.7", "年订阅成功-trouble zone");
            }
        } else if (type == 5) {
            logEvent(context, "training days销售情况3.15", "年订阅成功");
            if (newPayUi) {
                logEvent(context, "黑名单iap页面销售情况11.7", "年订阅成功-training days");
            }
        } else if (type == 6) {
            logEvent(context, "fitness level销售情况3.15", "年订阅成功");
            if (newPayUi) {
                logEvent(context, "黑名单iap页面销售情况11.7", "年订阅成功-fitness level");
            }
        } else if (type == 0) {
            logEvent(context, "首页大卡片销售情况3.15", "年订阅成功");
            if (newPayUi) {
                logEvent(context, "黑名单iap页面销售情况11.7", "年订阅成功-首页大卡片");
            }
        } else if (type == 34) {
            logEvent(context, "setting页销售情况3.15", "年订阅成功");
            if (newPayUi) {
                logEvent(context, "黑名单iap页面销售情况11.7", "年订阅成功-setting页");
            }
        } else if (PlanHelper.isBodyAction(type)){
            logEvent(context, "激励视频销售情况3.15", "年订阅成功");
            if (newPayUi) {
                logEvent(context, "黑名单iap页面销售情况11.7", "年订阅成功-激励视频");
            }
            // Like the monthly version, the type is reused as the workout index. Types outside the
            // runs 9 to 27 and 29 to 32 add no workout event.
            logSubscribedRunWorkout(context, type);
        } else if (type == 28) {
            logEvent(context, "免费运动开始前销售情况3.15", "年订阅成功");
            if (newPayUi) {
                logEvent(context, "黑名单iap页面销售情况11.7", "年订阅成功-免费运动开始前");
            }
        } else if (type == 3) {
            logEvent(context, "免费运动结束后销售情况11.7", "年订阅成功");
            if (newPayUi) {
                logEvent(context, "黑名单iap页面销售情况11.7", "年订阅成功-免费运动结束后");
            }
        }
        // Sent once for each call, whatever the type.
        logEvent(context, "销售页面总计3.15", "年订阅成功");
    }
    /**
     * Counts only when UserPrefs reports a pro user. Ids above -1 (0 and up) go to one parameter
     * and ids below -1 to the other. Exactly -1 matches neither branch and is dropped.
     */
    public static void logPaidWorkoutCompleted(Context context, int paidWorkoutId) {
        if (UserPrefs.isProUser(context)) {
            if (paidWorkoutId > -1) {
                logEvent(context, "订阅用户运动情况3.15", "付费运动完成数");
            } else if (paidWorkoutId < -1) {
                logEvent(context, "订阅用户运动情况3.15", "运动完成数");
            }
        }
    }

    /**
     * Same pro check and sign split as logPaidWorkoutCompleted, with different parameters. An id
     * of -1 again sends nothing.
     */
    public static void logPaidWorkoutStarted(Context context, int paidWorkoutId) {
        if (UserPrefs.isProUser(context)) {
            if (paidWorkoutId > -1) {
                logEvent(context, "订阅用户运动情况3.15", "付费运动开始数");
            } else if (paidWorkoutId < -1) {
                logEvent(context, "订阅用户运动情况3.15", "运动开始数");
            }
        }
    }
    /**
     * Third method with the same pro check and sign split. Only the two parameters differ, and -1
     * sends nothing.
     */
    public static void logPaidWorkoutRealStarters(Context context, int paidWorkoutId) {
        if (UserPrefs.isProUser(context)) {
            if (paidWorkoutId > -1) {
                logEvent(context, "订阅用户运动情况3.15", "付费运动真实开始人数");
            } else if (paidWorkoutId < -1) {
                logEvent(context, "订阅用户运动情况3.15", "运动开始真实人数");
            }
        }
    }
    /**
     * Monthly version of logYearlySubscribeClick. The branch order is the same, with isBodyAction
     * after 34 and before 28, the flag is read once, and the total is always sent.
     */
    public static void logMonthlySubscribeClick(Context context, int type) {
        boolean newPayUi = AbTestConfig.isEnableNewPayUi(context);
        if (type == 4) {
            logEvent(context, "trouble zone销售情况3.15", "点击月订阅");
            if (newPayUi) {
                logEvent(context, "黑名单iap页面销售情况11.7", "点击月订阅-trouble zone");
            }
        } else if (type == 5) {
            logEvent(context, "training days销售情况3.15", "点击月订阅");
            if (newPayUi) {
                logEvent(context, "黑名单iap页面销售情况11.7", "点击月订阅-training days");
            }
        } else if (type == 6) {
            logEvent(context, "fitness level销售情况3.15", "点击月订阅");
            if (newPayUi) {
                logEvent(context, "黑名单iap页面销售情况11.7", "点击月订阅-fitness level");
            }
        } else if (type == 0) {
            logEvent(context, "首页大卡片销售情况3.15", "点击月订阅");
            if (newPayUi) {
                logEvent(context, "黑名单iap页面销售情况11.7", "点击月订阅-首页大卡片");
            }
        } else if (type == 34) {
            logEvent(context, "setting页销售情况3.15", "点击月订阅");
            if (newPayUi) {
                logEvent(context, "黑名单iap页面销售情况11.7", "点击月订阅-setting页");
            }
        } else if (PlanHelper.isBodyAction(type)) {
            logEvent(context, "激励视频销售情况3.15", "点击月订阅");
            if (newPayUi) {
                logEvent(context, "黑名单iap页面销售情况11.7", "点击月订阅-激励视频");
            }
        } else if (type == 28) {
            logEvent(context, "免费运动开始前销售情况3.15", "点击月订阅");
            if (newPayUi) {
                logEvent(context, "黑名单iap页面销售情况11.7", "点击月订阅-免费运动开始前");
            }
        } else if (type == 3) {
            logEvent(context, "免费运动结束后销售情况11.7", "点击月订阅");
            if (newPayUi) {
                logEvent(context, "黑名单iap页面销售情况11.7", "点击月订阅-免费运动结束后");
            }
        }
        logEvent(context, "销售页面总计3.15", "点击月订阅");
    }

    // Echoes the event to the local logger when that is switched on.
    private static void sendIfEnabled(Context context, String title, String msg) {
        // The local copy joins title and message with two spaces, so each pair becomes one entry
        // in CrashLogger's log.
        if (CoachTipUtil.isEnabled(context)) {
            CrashLogger.appendToLog(context, title + "  " + msg);
        }
    }


    /**
     * Ids below -1 select a named workout. Ids -10 to -29 are grouped in fours: -10 to -13, -14 to
     * -17, -18 to -21, -22 to -25 and -26 to -29. Ids -2, -3, -5, -6, -8 and -9 stand alone. Ids
     * -4, -7 and anything below -29 send no named event. Example: -23 falls in -22 to -25 and
     * sends killer core hiit.
     */
    public static void logWorkoutStarted(Context context, int planId, int workoutId){
        if(workoutId < -1){
            if (workoutId == -2) {
                logEvent(context, "运动开始数3.15", "morning stretch");
            } else if (workoutId == -3) {
                logEvent(context, "运动开始数3.15", "sleepy time stretch");
            } else if (workoutId == -5) {
                logEvent(context, "运动开始数3.15", "slim down your face");
            } else if (workoutId == -6) {
                logEvent(context, "运动开始数3.15", "get rid of double chin");
            } else if (workoutId == -8) {
                logEvent(context, "运动开始数3.15", "pre-run warm up");
            } else if (workoutId == -9) {
                logEvent(context, "运动开始数3.15", "post-run cool down");
            } else if (workoutId == -10
                    || workoutId == -11
                    || workoutId == -12
                    || workoutId == -13) {
                logEvent(context, "运动开始数3.15", "belly fat burner hiit");
            } else if (workoutId == -14
                    || workoutId == -15
                    || workoutId == -16
                    || workoutId == -17) {
                logEvent(context, "运动开始数3.15", "build wider shoulders");
            } else if (workoutId == -18
                    || workoutId == -19
                    || workoutId == -20
                    || workoutId == -21) {
                logEvent(context, "运动开始数3.15", "ripped v-cut abs sculpting");
            } else if (workoutId == -22
                    || workoutId == -23
                    || workoutId == -24
                    || workoutId == -25) {
                logEvent(context, "运动开始数3.15", "killer core hiit");
            } else if (workoutId == -26
                    || workoutId == -27
                    || workoutId == -28
                    || workoutId == -29) {
                logEvent(context, "运动开始数3.15", "get rid of man boobs hiit");
            }
        }else {
            // For workoutId -1 and above, planId decides instead. Both 1 and 0 send the same tab1
            // parameter, and any other planId sends nothing here.
            if (planId == 1) {
                logEvent(context, "运动开始数3.15", "tab1");
            }else if (planId == 0){
                logEvent(context, "运动开始数3.15", "tab1");
            }
        }
        // Sent on every call whatever the ids, so it counts all starts even when neither branch
        // above sent an event.
        logEvent(context, "整体跳过cool down情况", "运动开始数（全部用户）");
    }
    /**
     * Completion version of logWorkoutStarted, with the same id groups and gaps. The second
     * argument takes the planId role when workoutId is -1 or above.
     */
    public static void logWorkoutCompleted(Context context, int type, int workoutId) {

        if(workoutId < -1){
            if (workoutId == -2) {
                logEvent(context, "运动完成数3.15", "morning stretch");
            } else if (workoutId == -3) {
                logEvent(context, "运动完成数3.15", "sleepy time stretch");
            } else if (workoutId == -5) {
                logEvent(context, "运动完成数3.15", "slim down your face");
            } else if (workoutId == -6) {
                logEvent(context, "运动完成数3.15", "get rid of double chin");
            } else if (workoutId == -8) {
                logEvent(context, "运动完成数3.15", "pre-run warm up");
            } else if (workoutId == -9) {
                logEvent(context, "运动完成数3.15", "post-run cool down");
            } else if (workoutId == -10
                    || workoutId == -11
                    || workoutId == -12
                    || workoutId == -13) {
                logEvent(context, "运动完成数3.15", "belly fat burner hiit");
            } else if (workoutId == -14
                    || workoutId == -15
                    || workoutId == -16
                    || workoutId == -17) {
                logEvent(context, "运动完成数3.15", "build wider shoulders");
            } else if (workoutId == -18
                    || workoutId == -19
                    || workoutId == -20
                    || workoutId == -21) {
                logEvent(context, "运动完成数3.15", "ripped v-cut abs sculpting");
            } else if (workoutId == -22
                    || workoutId == -23
                    || workoutId == -24
                    || workoutId == -25) {
                logEvent(context, "运动完成数3.15", "killer core hiit");
            } else if (workoutId == -26
                    || workoutId == -27
                    || workoutId == -28
                    || workoutId == -29) {
                logEvent(context, "运动完成数3.15", "get rid of man boobs hiit");
            }
        }else {
            // As in logWorkoutStarted, type values 1 and 0 both send tab1, and other values send
            // nothing.
            if (type == 1) {
                logEvent(context, "运动完成数3.15", "tab1");
            }else if (type == 0){
                logEvent(context, "运动完成数3.15", "tab1");
            }
        }
        // Sent for every completion, matched or not, so it can exceed the sum of the named
        // completion events.
        logEvent(context, "整体跳过cool down情况", "运动完成数（全部用户）");
    }

    /**
     * Sends one event on each call, only for pro users. Calling it twice counts twice.
     */
    public static void logActiveSubscriberCount(Context context) {
        if (UserPrefs.isProUser(context)) {
            logEvent(context, "订阅用户运动情况3.15", "活跃订阅用户数");
        }
    }
}
