/*
 * Backs the menu screen with the signed-in user's name, email and icon URL from UserAccount, the
 * fixed list of menu rows, and the row the user picked. Lists flow through a BehaviorProcessor and
 * picks through a PublishProcessor, both observed on the Android main thread. bindPositionSelected
 * first loads the list and then maps each incoming position to its item, so every position finds
 * the loaded list. onCleared ends that subscription.
 */
package app.menu;

import androidx.lifecycle.ViewModel;

import app.area.UserAccount;
import app.gps.User;
import app.ui.MenuItem2;
import app.ui.MenuType;

import com.aldatix.gpsandroid.production.R;

import io.reactivex.processors.BehaviorProcessor;
import io.reactivex.processors.PublishProcessor;

import io.reactivex.Flowable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import kotlin.collections.CollectionsKt;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxkotlin.DisposableKt;

public final class MenuViewModel extends ViewModel {

  private final UserAccount userInfoUseCase;

  public final String getUserName() {
    // Missing user info or a null name both give an empty string, never null.
    User info = this.userInfoUseCase.getUserInfo();
    if (info != null) {
      String name = info.getName();
      if (name != null) {
        return name;
      }
    }

    return "";
  }

  /**
   * The user's icon URL, or an empty string when there is none.
   */
  public final String getUserIconUrl() {
    User info = this.userInfoUseCase.getUserInfo();
    return info != null && info.getImageUrl() != null ? info.getImageUrl() : "";
  }

  public final Flowable<List<MenuItem2>> getMenus() {
    return this.menus;
  }

  public final Flowable<MenuItem2> getSelectedMenu() {
    return this.selectedMenu;
  }

  public final String getUserEmail() {
    User info = this.userInfoUseCase.getUserInfo();
    if (info != null) {
      String email = info.getEmail();
      if (email != null) {
        return email;
      }
    }

    return "";
  }

  public final void loadMenus() {
    // Eight rows in fixed order: four icon rows, one border and three title rows; positions 0 to 7
    // index this list.
    List<MenuItem2> menus =
        CollectionsKt.listOf(
            new MenuItem2[]{
                new MenuItem2.IconMenu(R.drawable.icon_area_edit, MenuType.AREA_EDIT),
                new MenuItem2.IconMenu(R.drawable.icon_gps, MenuType.GPS_REG),
                new MenuItem2.IconMenu(R.drawable.icon_info, MenuType.NEWS_LIST),
                new MenuItem2.IconMenu(R.drawable.icon_help, MenuType.HELP),
                MenuItem2.Border.INSTANCE, new MenuItem2.TitleMenu(MenuType.LICENSE),
                new MenuItem2.TitleMenu(MenuType.USER_AGREEMENT),
                new MenuItem2.TitleMenu(MenuType.FEEDBACK)
            }
        );
    // The BehaviorProcessor keeps this list so later subscribers and position lookups see it at
    // once.
    this.menusSubject.onNext(menus);
  }

  public final void bindPositionSelected(PublishProcessor<Integer> source) {
    Intrinsics.checkNotNullParameter(source, "positionSelected");
    // Loading first means the lookup below reads the eight-item list, not the empty default.
    this.loadMenus();
    Disposable disposable = source
        .subscribe(position -> {
          List<MenuItem2> menus = this.menusSubject.getValue();
          if (menus != null) {
            Intrinsics.checkNotNullExpressionValue(position, "position");
            // Out-of-range positions are dropped: with eight rows, position 8 emits nothing, while
            // position 0 emits the area-edit icon row.
            if (menus.size() > position) {
              this.selectedMenuSubject.onNext(menus.get(position));
            }
          }
        });
    Intrinsics.checkNotNullExpressionValue(disposable, "positionSelected\n       …ition])\n                }");
    // Each call adds one more subscription to the shared set, and onCleared disposes all of them
    // together.
    DisposableKt.addTo(disposable, this.disposables);
  }

  @Override
  protected void onCleared() {
    this.disposables.dispose();
    super.onCleared();
  }

  public MenuViewModel(UserAccount userInfoUseCase) {
    super();
    Intrinsics.checkNotNullParameter(userInfoUseCase, "userInfoUseCase");
    this.userInfoUseCase = userInfoUseCase;
    this.disposables = new CompositeDisposable();
    // Starts with an empty list so subscribers of getMenus get an immediate value before loadMenus
    // runs.
    BehaviorProcessor<List<MenuItem2>> subject = BehaviorProcessor.createDefault(CollectionsKt.emptyList());
    Intrinsics.checkNotNullExpressionValue(subject, "createDefault<List<Menu>>(listOf())");
    this.menusSubject = subject;
    Flowable<List<MenuItem2>> observable = this.menusSubject
        .observeOn(AndroidSchedulers.mainThread());
    Intrinsics.checkNotNullExpressionValue(observable, "menusProcessor.observeOn…dSchedulers.mainThread())");
    this.menus = observable;
    // Unlike the menu list, a pick is not replayed: only subscribers present at the time receive
    // it.
    PublishProcessor<MenuItem2> publishSubject =
        PublishProcessor.create();
    Intrinsics.checkNotNullExpressionValue(publishSubject, "create<Menu>()");
    this.selectedMenuSubject = publishSubject;
    Flowable<MenuItem2> observable2 = this.selectedMenuSubject.observeOn(AndroidSchedulers.mainThread());
    Intrinsics.checkNotNullExpressionValue(observable2, "selectedMenuProcessor.ob…dSchedulers.mainThread())");
    this.selectedMenu = observable2;
  }

  private final CompositeDisposable disposables;

  private final Flowable<MenuItem2> selectedMenu;

  private final BehaviorProcessor<List<MenuItem2>> menusSubject;

  private final Flowable<List<MenuItem2>> menus;

  private final PublishProcessor<MenuItem2> selectedMenuSubject;

}
