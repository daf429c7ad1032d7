/*
 * Gives each data-binding variable an int id, which layouts and code use to set that variable. Two
 * names that hold the same id are one variable. Pages pass these ids as raw numbers, such as 33
 * for vm and 3 for click.
 */
package com.daltato.machine;

/**
 * Binding variable ids of this module, as the mapper's InnerBrLookup names them (0 to 34). The
 * names the screens use for the same variables share their ids; the release form's own variables
 * take the ids after them.
 */
public class BR {
  /**
   * _all, id 0, is the data-binding id that asks every bound variable to refresh at once.
   */
  public static final int _all = 0;
  public static final int adapter = 1;
  public static final int appBarSateListener = 2;
  public static final int click = 3;
  public static final int clickProxy = 4;
  public static final int data = 5;
  public static final int eventProxy = 6;
  public static final int factoryLifeAdapter = 7;
  public static final int fragmentType = 8;
  public static final int goMacInfoDetailsFromList = 9;
  public static final int gridSpanSize = 10;
  public static final int headImageUrl = 11;
  public static final int hidDefaultView = 12;
  public static final int historyAdapter = 13;
  public static final int isOppoBrand = 14;
  public static final int isSelf = 15;
  public static final int isVerifying = 16;
  public static final int item = 17;
  public static final int itemDecoration = 18;
  public static final int macBrandHotAdapter = 19;
  public static final int macHomeIconAdapter = 20;
  public static final int macTypeHotAdapter = 21;
  public static final int machineryBrandOneAdapter = 22;
  public static final int machineryBrandThreeAdapter = 23;
  public static final int mainSyncHomeViewModel = 24;
  public static final int recomAdapter = 25;
  public static final int recommendAdapter = 26;
  public static final int rvScrollVM = 27;
  public static final int scrollListener = 28;
  public static final int showTop = 29;
  public static final int tag = 30;
  public static final int vipPriceAdapter = 31;
  public static final int vipRightsAdapter = 32;
  public static final int vm = 33;
  public static final int withBorderWidth = 34;

  /**
   * vm, viewModel and model all hold 33, so a layout that declares any one of them receives the
   * object a page sets under 33.
   */
  public static final int viewModel = vm;
  public static final int model = vm;
  public static final int onScrollListener = scrollListener;
  public static final int swipeVm = rvScrollVM;
  public static final int detailViewModel = rvScrollVM;
  public static final int listener = appBarSateListener;
  public static final int onListener = appBarSateListener;
  public static final int iconAdapter = macHomeIconAdapter;
  public static final int switchViewModel = mainSyncHomeViewModel;
  public static final int suggestAdapter = recomAdapter;
  /**
   * systemPageUi shares id 1 with adapter, so a page that sets one also sets the other.
   */
  public static final int systemPageUi = adapter;
  public static final int benefitsAdapter = vipRightsAdapter;
  /**
   * Ids 35 to 39 continue past withBorderWidth (34), and every alias above points to an id of 34
   * or less, so none of these five collides with another name.
   */
  public static final int plate = 35;
  public static final int clickHandler = 36;
  public static final int typeAdapter = 37;
  public static final int modelAdapter = 38;
  public static final int unitAdapter = 39;
}
