package template

/**
 * Makes the item views of a repeated (scrolling) view; RepeatedView takes one through setAdapter.
 */
interface Adapter<T>
