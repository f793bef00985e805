/*
 * ObserverSingle appends data to its list and stores next as the view model's nextPage.
 */
package responses;

import java.util.List;

/**
 * One page of a list as the servers send it: the items, the number of the next page (null after
 * the last one) and how many items the whole list has.
 */
public class ListItem<T> {
    public List<T> data;
    public Integer next;
    public int total;
}
