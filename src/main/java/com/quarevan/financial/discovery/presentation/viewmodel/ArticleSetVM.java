/*
 * Carries article modules, each reduced to an id and a name, for a full-width row of type 2 with
 * rank 3.
 */
package com.quarevan.financial.discovery.presentation.viewmodel;

import com.quarevan.financial.discovery.data.entity.ArticleModuleBean;
import com.lanrovan.android.financelib.ui.ViewModel;

import java.util.ArrayList;
import java.util.List;

public class ArticleSetVM extends ViewModel {
    /**
     * Static, so these values are shared by every instance, and setting them on one changes them
     * for all.
     */
    public static String title;
    public static int moduleCount;

    @Override
    public int rank() {
        return 3;
    }

    @Override
    public int viewType() {
        return 2;
    }

    @Override
    public int spanSize() {
        return 2;
    }

    public static class ArticleSetItem {
        public String id;
        public String name;
    }

    public List<ArticleSetItem> modules;

    /**
     * modules stays null when the bean has no module list; otherwise one item per module is added
     * in order.
     */
    public ArticleSetVM(ArticleModuleBean bean) {
        if (bean.getModules() == null)
            return;
        modules = new ArrayList<>();
        for (ArticleModuleBean.ModulesBean module : bean.getModules()) {
            ArticleSetItem item = new ArticleSetItem();
            item.id = module.getId();
            item.name = module.getName();
            modules.add(item);
        }
    }
}
