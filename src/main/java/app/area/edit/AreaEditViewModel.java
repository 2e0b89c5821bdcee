package app.area.edit;

import androidx.lifecycle.ViewModel;

import app.area.GpsLocalRepository;
import app.gps.Area;
import app.gps.AreaFrequence;

import h6.e_2;

import app.ui.Result;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

import util.ResultExtensionsKt;

public final class AreaEditViewModel extends ViewModel {

  private final GpsLocalRepository areaUseCase;
  private final k6.a_2 disposables;

  private final d7.a_2<Result<Boolean>> getAllAreaResultProcessor;
  private final e_2<Result<Boolean>> areasObservable;

  private final d7.a_2<Result<Boolean>> addAreaResultProcessor;
  private final e_2<Result<Boolean>> addAreaObservable;

  private final d7.a_2<Result<Boolean>> deleteAreaResultProcessor;
  private final e_2<Result<Boolean>> deleteAreaObservable;

  private final d7.a_2<Result<Boolean>> deleteAreaFrequenceResultProcessor;
  private final e_2<Result<Boolean>> deleteAreaFrequenceObservable;

  private final d7.a_2<List<AreaEditMenu>> menusProcessor;
  private final e_2<List<AreaEditMenu>> menusObservable;

  private final e_2<Boolean> inProgressObservable;


  public final e_2<Result<Boolean>> getAddAreaObservable() {
    return this.addAreaObservable;
  }

  public final e_2<Result<Boolean>> getDeleteAreaObservable() {
    return this.deleteAreaObservable;
  }

  public final e_2<Result<Boolean>> getDeleteAreaFrequenceObservable() {
    return this.deleteAreaFrequenceObservable;
  }

  public final e_2<List<AreaEditMenu>> getMenusObservable() {
    return this.menusObservable;
  }

  public AreaEditViewModel(GpsLocalRepository areaUseCase) {
    super();
    this.areaUseCase = areaUseCase;
    this.disposables = new k6.a_2();

    this.getAllAreaResultProcessor = d7.a_2.e0(new Result.OnReady<>());
    this.areasObservable = this.getAllAreaResultProcessor.K(j6.a_2.a());

    this.addAreaResultProcessor = d7.a_2.e0(new Result.OnReady<>());
    this.addAreaObservable = this.addAreaResultProcessor.K(j6.a_2.a());

    this.deleteAreaResultProcessor = d7.a_2.e0(new Result.OnReady<>());
    this.deleteAreaObservable = this.deleteAreaResultProcessor.K(j6.a_2.a());

    this.deleteAreaFrequenceResultProcessor = d7.a_2.e0(new Result.OnReady<>());
    this.deleteAreaFrequenceObservable = this.deleteAreaFrequenceResultProcessor.K(j6.a_2.a());

    this.menusProcessor = d7.a_2.e0(CollectionsKt.<AreaEditMenu>emptyList());
    this.menusObservable = this.menusProcessor.K(j6.a_2.a());

    // True while any of the four operations is still loading
    this.inProgressObservable = e_2.k(
        this.getAllAreaResultProcessor,
        this.addAreaResultProcessor,
        this.deleteAreaResultProcessor,
        this.deleteAreaFrequenceResultProcessor,
        (result1, result2, result3, result4) -> isInProgress(result1, result2, result3, result4));
  }

  /**
   * True when any of the four results, taken in constructor order, reports loading.
   */
  private static final Boolean isInProgress(
      Result t1,
      Result t2,
      Result t3,
      Result t4) {
    return t1.isLoading() || t2.isLoading() || t3.isLoading() || t4.isLoading();
  }

  /**
   * Row order is: area header, areas, add-area row, frequence header, frequences. With 2 areas and
   * 3 frequences that gives 1+2+1+1+3 = 8 rows. Empty inputs still give the 3 fixed rows.
   */
  private final List<AreaEditMenu> buildMenus(List<Area> areas, List<AreaFrequence> areaFrequences) {
    List<AreaEditMenu> menus = new ArrayList<>();
    menus.add(AreaEditMenu.AreaSectionMenu.instance);

    // The capacity is the list's size, or 10 when the input is not a Collection.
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
    // toList returns a read-only copy, so later changes to menus cannot reach subscribers.
    return CollectionsKt.toList(menus);
  }

  private static final void onAddAreaResult(AreaEditViewModel viewModel, Result it) {
    viewModel.addAreaResultProcessor.e(it);
  }

  private static final void onDeleteAreaResult(AreaEditViewModel viewModel, Result it) {
    viewModel.deleteAreaResultProcessor.e(it);
  }

  private static final void onDeleteAreaFrequenceResult(AreaEditViewModel viewModel, Result it) {
    viewModel.deleteAreaFrequenceResultProcessor.e(it);
  }

  /**
   * Publishing the menus is a side effect. The returned true is the value the load Result carries.
   */
  private static final Boolean combineAreas(
      AreaEditViewModel viewModel,
      List areas,
      List areaFrequences) {
    // Hidden areas are left out of the edit list
    List<Area> editableAreas = new ArrayList<>();
    for (Object area : areas) {
      if (!((Area) area).isHidden()) {
        editableAreas.add((Area) area);
      }
    }
    List<AreaEditMenu> menus = viewModel.buildMenus(editableAreas, areaFrequences);
    viewModel.menusProcessor.e(menus);
    return true;
  }

  private static final void onAreasResult(AreaEditViewModel viewModel, Result it) {
    viewModel.getAllAreaResultProcessor.e(it);
  }

  public final List<AreaEditMenu> getMenus() {
    List<AreaEditMenu> menus = this.menusProcessor.f0();
    // null becomes an empty list, so callers never receive null.
    return menus != null ? menus : CollectionsKt.emptyList();
  }

  public final e_2<Boolean> getInProgressObservable() {
    return this.inProgressObservable;
  }

  public final e_2<Result<Boolean>> getAreasObservable() {
    return this.areasObservable;
  }

  public final void clear() {
    this.disposables.d();
    this.getAllAreaResultProcessor.e(new Result.OnReady<>());
    this.addAreaResultProcessor.e(new Result.OnReady<>());
    this.deleteAreaResultProcessor.e(new Result.OnReady<>());
  }

  public final void addArea(AreaFrequence areaFrequence) {
    // The frequence's name, lat and lon become a new area.
    k6.b_2 d = ResultExtensionsKt.wrapResultSingle(
        this.areaUseCase.addArea(areaFrequence.getName(),
            areaFrequence.getLat(), areaFrequence.getLon())
    ).C((it) -> {
      onAddAreaResult(this, it);
    });
    e7.a_2.a(d, this.disposables);
  }

  public final void deleteArea(Area area) {
    // Areas are deleted by areaId, while frequences are deleted by placeId.
    k6.b_2 d = ResultExtensionsKt
        .wrapResultSingle(this.areaUseCase.deleteArea(area.getAreaId()))
        .C((it) -> {
          onDeleteAreaResult(this, it);
        });
    e7.a_2.a(d, this.disposables);
  }

  public final void deleteAreaFrequence(AreaFrequence areaFrequence) {
    k6.b_2 d = ResultExtensionsKt.wrapResultSingle(
        this.areaUseCase.deleteAreaFrequence(areaFrequence.getPlaceId())
    ).C((it) -> {
      onDeleteAreaFrequenceResult(this, it);
    });
    e7.a_2.a(d, this.disposables);
  }

  public final void loadAreas() {
    // Each call adds another subscription to disposables. Hidden areas are dropped in combineAreas
    // before the menus are built.
    e_2 combined = e_2.i(
        this.areaUseCase.getAreas().n(),
        this.areaUseCase.getAreaFrequences().n(),
        (areas, areaFrequences) -> combineAreas(this, areas, areaFrequences));
    k6.b_2 d = ResultExtensionsKt.wrapResultFlowable(combined).U((it) -> {
          onAreasResult(this, it);
      });
    e7.a_2.a(d, this.disposables);
  }
}
