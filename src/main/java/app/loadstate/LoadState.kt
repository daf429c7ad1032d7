package app.loadstate

/*
   1. Complete ： 加载完成 , 初始化状态
   2. Loading  :  加载中
   3. fail : 加载失败
   4. end : 加载完成但是无数据了
 */
enum class LoadState {
    /**
     * Complete is both the starting state and the finished state.
     */
    Complete,
    Loading,
    Fail,
    /**
     * End means no further data; Complete still allows another load.
     */
    End
}
