/*
 * Registers the routes of the "machine" group, each keyed by route path and mapped to a RouteMeta
 * that names the activity or fragment class to open, its route type, stored path and group. One
 * route also gets the type codes of its named parameters. The root class beside it maps the group
 * name "machine" to this class, so the router can find it and call loadInto with its shared route
 * table. The group string in every entry must match that root key.
 */
package com.alibaba.android.arouter.routes;

import machine.callrecord.CallRecordFragment;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.daltato.machine.machine.brohistory.ViewedRecordActivity;
import com.daltato.machine.machine.device.DeviceListActivity;
import com.daltato.machine.machine.driver.view.ReleaseRecruitWorkerActivity;
import com.daltato.machine.machine.macInfoDetails.MacDetailsActivity;
import com.daltato.machine.machine.releaseMac.ReleaseMacActivity;
import com.daltato.machine.machine.usercenter.coin_record.CoinRecordActivity;
import com.daltato.machine.machine.usercenter.get_coin.GetCoinActivity;
import com.daltato.machine.machine.usercenter.myRelease.MyReleaseActivity;
import com.daltato.machine.machine.usercenter.vip.PurchaseVipActivity;
import com.daltato.machine.machine.welfare.MyWelfareActivity;

import app.search.SearchFragment;

import area.cache.SubscribeListFragment;

import java.util.HashMap;
import java.util.Map;

import talrinia.CoinRecordFragment;
import talrinia.RechargeScoreFragment;
import talrinia.CoinSourceFragment;

import app.setting.SettingFragment;

import app.base.MyCollectFragment;

import company.auth.CompanyInfoListFragment;
import company.auth.ProviderListFragment;

import feedback.FeedbackFragment;
import feedback.FeedbackHistoryFragment;

import profile.ModifyPwdFragment;
import area.cache.SubscriptionFragment;

public class ARouter$$Group$$machine implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Arguments of build run: route type, destination class, path, group, parameter type map (null
    // when the route takes none), priority and extra. Every entry here uses -1 and
    // Integer.MIN_VALUE for the last two. The key may keep mixed case while the stored path is
    // lowercase: "/machine/callRecord" is stored as "/machine/callrecord".
    atlas.put("/machine/callRecord", RouteMeta.build(RouteType.FRAGMENT, CallRecordFragment.class, "/machine/callrecord", "machine", null, -1, Integer.MIN_VALUE));
    atlas.put("/machine/coin/expand", RouteMeta.build(RouteType.FRAGMENT, CoinRecordFragment.class, "/machine/coin/expand", "machine", null, -1, Integer.MIN_VALUE));
    // RouteType sets how a destination is reached: ACTIVITY entries are started as screens, and
    // FRAGMENT entries are created and handed back to the caller.
    atlas.put("/machine/coin/get", RouteMeta.build(RouteType.ACTIVITY, GetCoinActivity.class, "/machine/coin/get", "machine", null, -1, Integer.MIN_VALUE));
    atlas.put("/machine/coin/record", RouteMeta.build(RouteType.ACTIVITY, CoinRecordActivity.class, "/machine/coin/record", "machine", null, -1, Integer.MIN_VALUE));
    atlas.put("/machine/coin/source", RouteMeta.build(RouteType.FRAGMENT, CoinSourceFragment.class, "/machine/coin/source", "machine", null, -1, Integer.MIN_VALUE));
    atlas.put("/machine/equipment/list", RouteMeta.build(RouteType.ACTIVITY, DeviceListActivity.class, "/machine/equipment/list", "machine", null, -1, Integer.MIN_VALUE));
    // This is the only route with parameters. The double-brace initializer builds an anonymous
    // HashMap subclass that records "infoId" and "type", each with type code 8.
    atlas.put("/machine/infoDetailPage", RouteMeta.build(RouteType.ACTIVITY, MacDetailsActivity.class, "/machine/infodetailpage", "machine", new HashMap<String, Integer>() {{put("infoId", 8); put("type", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/machine/modifyPwd", RouteMeta.build(RouteType.FRAGMENT, ModifyPwdFragment.class, "/machine/modifypwd", "machine", null, -1, Integer.MIN_VALUE));
    atlas.put("/machine/myBrowHistory", RouteMeta.build(RouteType.ACTIVITY, ViewedRecordActivity.class, "/machine/mybrowhistory", "machine", null, -1, Integer.MIN_VALUE));
    atlas.put("/machine/myCollect", RouteMeta.build(RouteType.FRAGMENT, MyCollectFragment.class, "/machine/mycollect", "machine", null, -1, Integer.MIN_VALUE));
    atlas.put("/machine/myPurchase", RouteMeta.build(RouteType.ACTIVITY, PurchaseVipActivity.class, "/machine/mypurchase", "machine", null, -1, Integer.MIN_VALUE));
    atlas.put("/machine/myRelease", RouteMeta.build(RouteType.ACTIVITY, MyReleaseActivity.class, "/machine/myrelease", "machine", null, -1, Integer.MIN_VALUE));
    atlas.put("/machine/provider/List", RouteMeta.build(RouteType.FRAGMENT, ProviderListFragment.class, "/machine/provider/list", "machine", null, -1, Integer.MIN_VALUE));
    atlas.put("/machine/provider/infoList", RouteMeta.build(RouteType.FRAGMENT, CompanyInfoListFragment.class, "/machine/provider/infolist", "machine", null, -1, Integer.MIN_VALUE));
    atlas.put("/machine/rechargeScore", RouteMeta.build(RouteType.FRAGMENT, RechargeScoreFragment.class, "/machine/rechargescore", "machine", null, -1, Integer.MIN_VALUE));
    atlas.put("/machine/release/driver", RouteMeta.build(RouteType.ACTIVITY, ReleaseRecruitWorkerActivity.class, "/machine/release/driver", "machine", null, -1, Integer.MIN_VALUE));
    atlas.put("/machine/release/mac", RouteMeta.build(RouteType.ACTIVITY, ReleaseMacActivity.class, "/machine/release/mac", "machine", null, -1, Integer.MIN_VALUE));
    // Keys are matched as whole strings, so "/machine/report" and "/machine/report/history" are
    // independent entries with separate fragments.
    atlas.put("/machine/report", RouteMeta.build(RouteType.FRAGMENT, FeedbackFragment.class, "/machine/report", "machine", null, -1, Integer.MIN_VALUE));
    atlas.put("/machine/report/history", RouteMeta.build(RouteType.FRAGMENT, FeedbackHistoryFragment.class, "/machine/report/history", "machine", null, -1, Integer.MIN_VALUE));
    atlas.put("/machine/search", RouteMeta.build(RouteType.FRAGMENT, SearchFragment.class, "/machine/search", "machine", null, -1, Integer.MIN_VALUE));
    atlas.put("/machine/setting", RouteMeta.build(RouteType.FRAGMENT, SettingFragment.class, "/machine/setting", "machine", null, -1, Integer.MIN_VALUE));
    atlas.put("/machine/sub/subscription", RouteMeta.build(RouteType.FRAGMENT, SubscriptionFragment.class, "/machine/sub/subscription", "machine", null, -1, Integer.MIN_VALUE));
    atlas.put("/machine/subList", RouteMeta.build(RouteType.FRAGMENT, SubscribeListFragment.class, "/machine/sublist", "machine", null, -1, Integer.MIN_VALUE));
    atlas.put("/machine/welfare/list", RouteMeta.build(RouteType.ACTIVITY, MyWelfareActivity.class, "/machine/welfare/list", "machine", null, -1, Integer.MIN_VALUE));
  }
}
