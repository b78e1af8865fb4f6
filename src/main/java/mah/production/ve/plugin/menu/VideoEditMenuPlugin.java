/*
 * Manages the edit menu's three tabs (resolution, frame rate, subtitle) so that a click leaves at
 * most one tab selected. updateTabs builds the tabs from views in the root layout, wires each tab
 * view to the shared click handler, shows only the tabs whose type is in the requested list, and
 * clicks the first visible one. The click handler deselects every selected tab and then toggles
 * the clicked one. setEditor later gives the same VideoInfo to every tab and binds it.
 */
package mah.production.ve.plugin.menu;

import android.view.View;
import android.view.ViewStub;

import video.edit.tabs.BaseMenuTab;
import video.edit.tabs.ClickActionA;
import video.edit.tabs.FpsTab;
import video.edit.tabs.ResolutionTab;
import video.edit.tabs.SubtitleMenu;
import app.video.VideoInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import k.n.c.g_2;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import mah.production.ve.framework.plugin.BasePlugin;
import mah.production.ve_gif.R;

public final class VideoEditMenuPlugin extends BasePlugin {

    /**
     * Tabs are kept in creation order, DPI, FRAME, SUBTITLE, and this order decides which visible
     * tab updateTabs clicks first.
     */
    public final List<BaseMenuTab> tabs = new ArrayList<>();

    public ResolutionTab dpiTab;
    public FpsTab frameTab;
    public SubtitleMenu subtitleTab;

    public VideoInfo editor;

    public final Function1<View, Unit> clickHandler;

    /**
     * updateTabs shows a tab only when its type appears in the list it is given.
     */
    public enum MenuTab {
        DPI, FRAME, SUBTITLE
    }

    public VideoEditMenuPlugin() {
        clickHandler = new Function1<View, Unit>() {
            @Override
            public Unit invoke(View view) {
                if (view == null) {
                    g_2.a("view");
                    throw null;
                }

                // select is read before any tab is deselected. Clicking the selected tab therefore
                // leaves every tab deselected, while clicking another tab moves the selection to
                // it. Example: DPI is selected and FRAME is clicked; DPI is set false, then FRAME
                // is set true.
                for (BaseMenuTab tab : VideoEditMenuPlugin.this.tabs) {
                    if (g_2.a(tab.tabView, view)) {
                        boolean select = !tab.selected;

                        List<BaseMenuTab> selectedTab = new ArrayList<>();
                        for (BaseMenuTab element : tabs) {
                            if (element.selected) {
                                selectedTab.add(element);
                            }
                        }

                        // deselect every selected tab, then toggle the clicked one
                        List<Unit> results = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(selectedTab, 10));
                        for (BaseMenuTab menuTab : selectedTab) {
                            menuTab.setSelected(false);
                            results.add(Unit.INSTANCE);
                        }
                        tab.setSelected(select);
                        return Unit.INSTANCE;
                    }
                }
                // A view that belongs to no tab ends the click with NoSuchElementException.
                throw new NoSuchElementException("Collection contains no element matching the predicate.");
            }
        };
    }

    public final void updateTabs(View rootView, List<MenuTab> menuList) {

        if (rootView == null) {
            g_2.a("rootView");
            throw null;
        }

        g_2.a(rootView.findViewById(R.id.menuTabWrapper), "findViewById(id)");

        dpiTab = new ResolutionTab(MenuTab.DPI, rootView.findViewById(R.id.dpi),
                (ViewStub) rootView.findViewById(R.id.dpiViewStub));
        tabs.add(dpiTab);

        frameTab = new FpsTab(MenuTab.FRAME, rootView.findViewById(R.id.frame),
                (ViewStub) rootView.findViewById(R.id.frameViewStub));
        tabs.add(frameTab);

        subtitleTab = new SubtitleMenu(MenuTab.SUBTITLE, rootView.findViewById(R.id.subtitle),
                (ViewStub) rootView.findViewById(R.id.subtitleStub), this);
        tabs.add(subtitleTab);

        for (final BaseMenuTab tab : tabs) {
            // Every tab view shares the same handler, wrapped in a ClickActionA.
            tab.tabView.setOnClickListener(clickHandler != null ? new ClickActionA(clickHandler) : null);
        }

        for (BaseMenuTab tab : VideoEditMenuPlugin.this.tabs) {
            // A null list hides every tab. Example: with [FRAME, SUBTITLE], the DPI tab is GONE
            // and the other two are VISIBLE.
            tab.tabView.setVisibility(menuList != null && menuList.indexOf(tab.type) > -1 ? View.VISIBLE : View.GONE);
            // Every tab starts deselected, so the click below selects the first visible one.
            tab.setSelected(false);
        }

        // click the first visible menu tab
        Iterator<BaseMenuTab> iterator = tabs.iterator();
        // The loop stops at the first tab whose view is visible. next stays null when no tab is
        // visible, and then nothing is clicked. With [FRAME, SUBTITLE], the FRAME tab is clicked
        // and becomes the selected tab.
        BaseMenuTab next;
        do {
            if (!iterator.hasNext()) {
                next = null;
                break;
            }
            next = iterator.next();
            if (next.tabView.getVisibility() == View.VISIBLE) {
                break;
            }
        } while (true);

        BaseMenuTab tab = next;
        if (tab != null) {
            View tabView = tab.tabView;
            if (tabView != null) {
                tabView.callOnClick();
            }
        }
    }

    /**
     * Each tab gets the same VideoInfo as its selection and binds it at once. The tabs only exist
     * after updateTabs has run; before that, the loop does nothing.
     */
    public final void setEditor(VideoInfo editor) {
        this.editor = editor;

        for (BaseMenuTab tab : tabs) {
            tab.selection = this.editor;
            tab.bind(tab.selection);
        }
    }
}
