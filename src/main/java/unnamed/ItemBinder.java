package unnamed;

/**
 * Binds an ItemData with an int argument and returns the bound data.
 */
public interface ItemBinder {

    /**
     * @return 绑定的数据
     */
    ItemData getItemData();

    /**
     * @param holder 要绑定的数据
     * @param model  附带的整数参数
     */
    void initialize(ItemData holder, int model);
}
