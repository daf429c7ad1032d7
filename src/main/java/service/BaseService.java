package service;

/**
 * A list row that can head a sticky group: a row whose isShowSuspension is true is drawn as the
 * header of the rows that follow it, under its suspension tag.
 */
public interface BaseService {

    String getSuspensionTag();

    boolean isShowSuspension();
}
