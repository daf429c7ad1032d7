package template

/**
 * The items shown by a repeated (scrolling) view; RepeatedView keeps one from setTemplateSource.
 */
interface DataSource<T>
