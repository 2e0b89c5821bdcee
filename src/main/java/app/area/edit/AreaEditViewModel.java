/*
 * Holds the state of the area-edit screen and runs its repository calls. loadAreas combines the
 * area list and the area frequences into the menu list pushed to menusProcessor. addArea,
 * deleteArea and deleteAreaFrequence each publish their Result into a dedicated BehaviorProcessor.
 * Every processor starts with a default value and is exposed through a main-thread Flowable, and
 * the four result processors also feed inProgressObservable. Subscriptions collect in one
 * CompositeDisposable, which clear empties while resetting the results to OnReady.
 */
package app.area.edit;

import androidx.lifecycle.ViewModel;

import app.area.GpsLocalRepository;
import app.gps.Area;
import app.gps.AreaFrequence;

import io.reactivex.Flowable;

import app.ui.Result;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

import util.ResultExtensionsKt;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.processors.BehaviorProcessor;
import io.reactivex.rxkotlin.DisposableKt;

public final class AreaEditViewModel extends ViewModel {

  private final GpsLocalRepository areaUseCase;
  private final CompositeDisposable disposables;

  /**
   * A BehaviorProcessor replays its latest Result to new subscribers, so a screen that
   * resubscribes sees the last outcome.
   */
  private final BehaviorProcessor<Result<Boolean>> getAllAreaResultProcessor;
  private final Flowable<Result<Boolean>> areasObservable;

  private final BehaviorProcessor<Result<Boolean>> addAreaResultProcessor;
  private final Flowable<Result<Boolean>> addAreaObservable;

  private final BehaviorProcessor<Result<Boolean>> deleteAreaResultProcessor;
  private final Flowable<Result<Boolean>> deleteAreaObservable;

  private final BehaviorProcessor<Result<Boolean>> deleteAreaFrequenceResultProcessor;
  private final Flowable<Result<Boolean>> deleteAreaFrequenceObservable;

  private final BehaviorProcessor<List<AreaEditMenu>> menusProcessor;
  private final Flowable<List<AreaEditMenu>> menusObservable;

  /**
   * Unlike the other Flowables, this one is built on the raw processors and is not moved to the
   * main thread. It emits on whichever thread pushes a new result.
   */
  private final Flowable<Boolean> inProgressObservable;


  public final Flowable<Result<Boolean>> getAddAreaObservable() {
    return this.addAreaObservable;
  }

  public final Flowable<Result<Boolean>> getDeleteAreaObservable() {
    return this.deleteAreaObservable;
  }

  public final Flowable<Result<Boolean>> getDeleteAreaFrequenceObservable() {
    return this.deleteAreaFrequenceObservable;
  }

  public final Flowable<List<AreaEditMenu>> getMenusObservable() {
    return this.menusObservable;
  }

  public AreaEditViewModel(GpsLocalRepository areaUseCase) {
    super();
    this.areaUseCase = areaUseCase;
    this.disposables = new CompositeDisposable();

    // Starting at OnReady means all four sources already hold a value. combineLatest below can
    // therefore emit as soon as it is subscribed.
    this.getAllAreaResultProcessor = BehaviorProcessor.createDefault(new Result.OnReady<>());
    this.areasObservable = this.getAllAreaResultProcessor.observeOn(AndroidSchedulers.mainThread());

    this.addAreaResultProcessor = BehaviorProcessor.createDefault(new Result.OnReady<>());
    this.addAreaObservable = this.addAreaResultProcessor.observeOn(AndroidSchedulers.mainThread());

    this.deleteAreaResultProcessor = BehaviorProcessor.createDefault(new Result.OnReady<>());
    this.deleteAreaObservable = this.deleteAreaResultProcessor.observeOn(AndroidSchedulers.mainThread());

    this.deleteAreaFrequenceResultProcessor = BehaviorProcessor.createDefault(new Result.OnReady<>());
    this.deleteAreaFrequenceObservable = this.deleteAreaFrequenceResultProcessor.observeOn(AndroidSchedulers.mainThread());

    // Menus start empty until the first loadAreas result, so getMenus and subscribers see a list
    // rather than null.
    this.menusProcessor = BehaviorProcessor.createDefault(CollectionsKt.<AreaEditMenu>emptyList());
    this.menusObservable = this.menusProcessor.observeOn(AndroidSchedulers.mainThread());

    // True while any of the four operations is still loading
    this.inProgressObservable = Flowable.combineLatest(
        this.getAllAreaResultProcessor,
        this.addAreaResultProcessor,
        this.deleteAreaResultProcessor,
        this.deleteAreaFrequenceResultProcessor,
        (result1, result2, result3, result4) -> isInProgress(result1, result2, result3, result4));
  }

  private static final Boolean isInProgress(
      Result t1,
      Result t2,
      Result t3,
      Result t4) {
    return t1.isLoading() || t2.isLoading() || t3.isLoading() || t4.isLoading();
  }

  /**
   * Orders the rows as: area header, one EditAreaMenu per area, the add-area row, the frequence
   * header, then one AddAreaFrequenceMenu per frequence. For 2 areas and 1 frequence that gives 6
   * rows. With both lists empty, only the 3 fixed rows remain.
   */
  private final List<AreaEditMenu> buildMenus(List<Area> areas, List<AreaFrequence> areaFrequences) {
    List<AreaEditMenu> menus = new ArrayList<>();
    menus.add(AreaEditMenu.AreaSectionMenu.instance);

    Collection<AreaEditMenu> areaMenus = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(areas, 10));
    for (Area area : areas) {
      areaMenus.add(new AreaEditMenu.EditAreaMenu(area));
    }
    menus.addAll(areaMenus);
    menus.add(AreaEditMenu.AddAreaMenu.instance);
    menus.add(AreaEditMenu.FrequenceSectionMenu.instance);

    Collection<AreaEditMenu> frequenceMenus =
        new ArrayList<>(CollectionsKt.collectionSizeOrDefault(areaFrequences, 10));
    for (AreaFrequence areaFrequence : areaFrequences) {
      frequenceMenus.add(new AreaEditMenu.AddAreaFrequenceMenu(areaFrequence));
    }
    menus.addAll(frequenceMenus);
    return CollectionsKt.toList(menus);
  }

  private static final void onAddAreaResult(AreaEditViewModel viewModel, Result it) {
    viewModel.addAreaResultProcessor.onNext(it);
  }

  private static final void onDeleteAreaResult(AreaEditViewModel viewModel, Result it) {
    viewModel.deleteAreaResultProcessor.onNext(it);
  }

  private static final void onDeleteAreaFrequenceResult(AreaEditViewModel viewModel, Result it) {
    viewModel.deleteAreaFrequenceResultProcessor.onNext(it);
  }

  /**
   * Serves as the combineLatest combiner in loadAreas. It publishes the rebuilt menus, dropping
   * areas whose isQuick is true, and returns true as the operation's value.
   */
  private static final Boolean combineAreas(
      AreaEditViewModel viewModel,
      List areas,
      List areaFrequences) {
    // Hidden areas are left out of the edit list
    List<Area> editableAreas = new ArrayList<>();
    for (Object area : areas) {
      if (!((Area) area).isQuick()) {
        editableAreas.add((Area) area);
      }
    }
    List<AreaEditMenu> menus = viewModel.buildMenus(editableAreas, areaFrequences);
    viewModel.menusProcessor.onNext(menus);
    return true;
  }

  private static final void onAreasResult(AreaEditViewModel viewModel, Result it) {
    viewModel.getAllAreaResultProcessor.onNext(it);
  }

  public final List<AreaEditMenu> getMenus() {
    // The processor was created with an empty list, so the fallback only guards against a null
    // value.
    List<AreaEditMenu> menus = this.menusProcessor.getValue();
    return menus != null ? menus : CollectionsKt.emptyList();
  }

  public final Flowable<Boolean> getInProgressObservable() {
    return this.inProgressObservable;
  }

  public final Flowable<Result<Boolean>> getAreasObservable() {
    return this.areasObservable;
  }

  /**
   * Disposes pending subscriptions without closing the CompositeDisposable, so later calls can
   * still add to it. It then resets the four results to OnReady, which turns inProgressObservable
   * false. The last menus are kept.
   */
  public final void clear() {
    this.disposables.clear();
    this.getAllAreaResultProcessor.onNext(new Result.OnReady<>());
    this.addAreaResultProcessor.onNext(new Result.OnReady<>());
    this.deleteAreaResultProcessor.onNext(new Result.OnReady<>());
    this.deleteAreaFrequenceResultProcessor.onNext(new Result.OnReady<>());
  }

  /**
   * Creates an area from the frequence's name and coordinates. Each Result emitted for it goes to
   * addAreaResultProcessor.
   */
  public final void addArea(AreaFrequence areaFrequence) {
    Disposable d = ResultExtensionsKt.wrapResultSingle(
        this.areaUseCase.addArea(areaFrequence.getName(),
            areaFrequence.getLat(), areaFrequence.getLon())
    ).subscribe((it) -> {
      onAddAreaResult(this, it);
    });
    DisposableKt.addTo(d, this.disposables);
  }

  /**
   * Deletes by areaId and forwards each emitted Result to deleteAreaResultProcessor. The menu list
   * is not rebuilt here.
   */
  public final void deleteArea(Area area) {
    Disposable d = ResultExtensionsKt
        .wrapResultSingle(this.areaUseCase.deleteArea(area.getAreaId()))
        .subscribe((it) -> {
          onDeleteAreaResult(this, it);
        });
    DisposableKt.addTo(d, this.disposables);
  }

  /**
   * Deletes by placeId and forwards each emitted Result to deleteAreaFrequenceResultProcessor.
   */
  public final void deleteAreaFrequence(AreaFrequence areaFrequence) {
    Disposable d = ResultExtensionsKt.wrapResultSingle(
        this.areaUseCase.deleteAreaFrequence(areaFrequence.getPlaceId())
    ).subscribe((it) -> {
      onDeleteAreaFrequenceResult(this, it);
    });
    DisposableKt.addTo(d, this.disposables);
  }

  /**
   * Both repository results are turned into Flowables so combineLatest can pair them; it emits
   * once both have produced a value. Each call adds a new subscription, so calling again reloads
   * the list and republishes the menus.
   */
  public final void loadAreas() {
    Flowable<Boolean> combined = Flowable.combineLatest(
        this.areaUseCase.getAreaList().toFlowable(),
        this.areaUseCase.getAreaFrequences().toFlowable(),
        (areas, areaFrequences) -> combineAreas(this, areas, areaFrequences));
    Disposable d = ResultExtensionsKt.wrapResultFlowable(combined).subscribe((it) -> {
          onAreasResult(this, it);
      });
    DisposableKt.addTo(d, this.disposables);
  }
}
