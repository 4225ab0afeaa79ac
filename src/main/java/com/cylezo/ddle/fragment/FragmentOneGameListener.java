/*
 * Turns game events into FragmentOne's UI state. Each event arrives as a status name plus a
 * query-string payload, which AppHelper.parseQuery turns into a map before the status is matched;
 * unmatched statuses fall back to a loading message. Several branches set gameStatusLayout's
 * visibility together with isStatusHidden, a flag FragmentOneScrollListener reads before
 * reconnecting the controller. Others toggle qiangButton and qiangCountdown.
 */
package com.cylezo.ddle.fragment;

import android.util.Log;
import android.view.View;

import app.drabelio.game.GameEventListener;

import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.util.NumberUtils;

import java.util.Map;

/** Handles game state events (countdown, start, stop, winners). */
class FragmentOneGameListener implements GameEventListener {

    private final FragmentOne fragment;

    FragmentOneGameListener(FragmentOne fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(String status, String data) {
        Log.e("ddlegame", status + "[" + data + "]");
        Map paramMap = AppHelper.parseQuery(data);

        if (status.equals("onDdleGameBefor")) {
            fragment.showCenterText("初始化", 35);
        } else if (status.equals("onDdlePreGameDjs")) {
            // Splits the seconds in djs into parts: 3725 gives hours 1, minutes (3725 - 3600) / 60
            // = 2 and seconds 3725 % 60 = 5, each passed to formatNumber with 2, 2 and joined with
            // colons; Integer.parseInt throws if djs is absent or not an integer.
            int countDownSeconds = Integer.parseInt((String) paramMap.get("djs"));
            int hours = countDownSeconds / 3600;
            int minutes = (countDownSeconds - hours * 3600) / 60;
            int seconds = countDownSeconds % 60;
            String hoursText = NumberUtils.formatNumber(hours, 2, 2);
            String minutesText = NumberUtils.formatNumber(minutes, 2, 2);
            String secondsText = NumberUtils.formatNumber(seconds, 2, 2);
            fragment.showCenterText(hoursText + ":" + minutesText + ":" + secondsText, 35);
        } else if (status.equals("onBeForGameDjsEnd")) {
            // Drops any queued message 99 on advertHandler, the same code the advert image listener
            // schedules.
            fragment.advertHandler.removeMessages(99);
        } else if (status.equals("onDdleGameLoading")) {
            fragment.showCenterText("正在加载.....", 35);
        } else if (status.equals("onDdleGameStart")) {
            fragment.showCenterText("正在加载奖品.....", 35.0F);
        } else if (status.equals("onDdleGameingPrentGood")) {
            // Hiding the status panel clears isStatusHidden, which lets scrolling call connect()
            // again.
            fragment.gameStatusLayout.setVisibility(View.GONE);
            fragment.isStatusHidden = false;
            String paramGoodId = (String) paramMap.get("pid");
            // A prize different from jackpotId is shown in full, while the same pid only updates
            // the view state with code 22; pid must be present, since equals is called on it.
            if (!paramGoodId.equals(fragment.jackpotId)) {
                fragment.showGoodsInfo(paramMap);
            } else {
                fragment.updateViewState(22);
            }
        } else if (status.equals("onDdleGameingGoodDjs")) {
            fragment.qiangButton.setVisibility(View.GONE);
        } else if (status.equals("onDdleGameingGoodDjsOne")) {
            fragment.qiangButton.setVisibility(View.GONE);
            fragment.qiangCountdown.setVisibility(View.VISIBLE);
            // The raw data string, not the parsed map, is passed on.
            fragment.updateCountdown(data);
        } else if (status.equals("onDdleGameingGoodDjsEnd")) {
            fragment.qiangButton.setVisibility(View.VISIBLE);
        } else if (status.equals("onDdleGameingGoodWinerShow")) {
            fragment.handleWinnerInfo(paramMap);
        } else if (status.equals("onConnectionLost")) {
            fragment.showCenterText("连接断开，请点击此处刷新", 35.0F);
        } else if (status.equals("onLoginError")) {
            fragment.showCenterText("连接断开，请点击此处刷新", 35.0F);
        } else if (status.equals("onError")) {
            fragment.showCenterText("连接断开，请点击此处刷新", 35.0F);
        } else if (status.equals("onShowJoinMsg")) {
            // sentStatue goes through NumberUtils.parseIntSafe rather than Integer.parseInt as djs
            // does.
            fragment.showTip(NumberUtils.parseIntSafe((String) paramMap.get("sentStatue")));
        } else if (status.equals("onDdleGameStartFromStop")) {
            // A restart clears isWaitingGame and hides the status panel, both of which re-enable
            // connect() on scroll; onDdleGameStop below shows the panel and sets the flag again.
            fragment.isWaitingGame = false;
            fragment.gameStatusLayout.setVisibility(View.GONE);
            fragment.isStatusHidden = false;
            fragment.qiangButton.setVisibility(View.VISIBLE);
        } else if (status.equals("onDdleGameStop")) {
            // The literal "hide" is passed in place of event data.
            fragment.updateCountdown("hide");
            fragment.gameStatusLayout.setVisibility(View.VISIBLE);
            fragment.isStatusHidden = true;
            fragment.qiangButton.setVisibility(View.VISIBLE);
        } else if (status.equals("onDdleGameEnd")) {
            fragment.showCenterText("今日奖品已经派发完毕", 35.0F);
        } else {
            fragment.showCenterText("正在加载.....", 35);
        }
    }
}
