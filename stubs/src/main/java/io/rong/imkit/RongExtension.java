// Stand-in for the IM kit's input bar io.rong.imkit.RongExtension, written from the app's
// ConversationFragmentEx (getPluginModules, isExtensionExpanded, a View) and LMExtensionModule:
// a text field with emoticon, "+" and send buttons, and a board below that shows the plugins or
// the emoticon tabs of the registered extension modules. Built in code.
package io.rong.imkit;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import io.rong.imkit.emoticon.IEmoticonTab;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class RongExtension extends LinearLayout {
    private static final int BOARD_NONE = 0;
    private static final int BOARD_PLUGINS = 1;
    private static final int BOARD_EMOTICONS = 2;

    private final EditText input;
    private final FrameLayout board;
    private final int boardHeight;
    private int boardShown = BOARD_NONE;

    private IExtensionClickListener listener;
    private Fragment fragment;
    private Conversation.ConversationType conversationType;
    private String targetId;
    private final List<IExtensionModule> modules = new ArrayList<>();
    private final List<IPluginModule> plugins = new ArrayList<>();
    private final List<IEmoticonTab> emoticonTabs = new ArrayList<>();
    private IPluginModule resultPlugin;

    public RongExtension(Context context) {
        this(context, null);
    }

    public RongExtension(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int pad = dp(6);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(HORIZONTAL);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setPadding(pad, pad, pad, pad);
        input = new EditText(context);
        bar.addView(input, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        Button emoticonToggle = button(context, "☺");
        Button pluginToggle = button(context, "+");
        Button send = button(context, "发送");
        bar.addView(emoticonToggle);
        bar.addView(pluginToggle);
        bar.addView(send);
        addView(bar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        boardHeight = dp(200);
        board = new FrameLayout(context);
        board.setVisibility(GONE);
        addView(board, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, boardHeight));

        send.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString();
                if (listener != null) {
                    listener.onSendToggleClick(v, text);
                }
                input.setText("");
            }
        });
        pluginToggle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPluginToggleClick(v, board);
                }
                toggle(BOARD_PLUGINS);
            }
        });
        emoticonToggle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onEmoticonToggleClick(v, board);
                }
                toggle(BOARD_EMOTICONS);
            }
        });
    }

    /**
     * Binds the bar to a conversation: each registered extension module is attached and gives its
     * plugins (for this conversation type) and emoticon tabs.
     */
    public void setConversation(Fragment fragment, Conversation.ConversationType type, String targetId) {
        this.fragment = fragment;
        this.conversationType = type;
        this.targetId = targetId;
        modules.clear();
        plugins.clear();
        emoticonTabs.clear();
        for (IExtensionModule module : RongExtensionManager.getInstance().getExtensionModules()) {
            modules.add(module);
            module.onAttachedToExtension(this);
            List<IPluginModule> p = module.getPluginModules(type);
            if (p != null) {
                plugins.addAll(p);
            }
            List<IEmoticonTab> t = module.getEmoticonTabs();
            if (t != null) {
                emoticonTabs.addAll(t);
            }
        }
    }

    public void setExtensionClickListener(IExtensionClickListener listener) {
        this.listener = listener;
    }

    /** The plugins the "+" board shows; changes to this list show the next time it opens. */
    public List<IPluginModule> getPluginModules() {
        return plugins;
    }

    /** Starts an activity for a plugin from the conversation's fragment; its answer goes back to that plugin. */
    public void startActivityForPluginResult(android.content.Intent intent, int requestCode, IPluginModule plugin) {
        // This stub keeps only the most recent plugin and passes requestCode on unchanged. The
        // kit's RongExtension rejects request codes of 256 or more and packs the plugin's position
        // into the bits above the low 8.
        resultPlugin = plugin;
        fragment.startActivityForResult(intent, requestCode);
    }

    /** Hands an activity's answer to the plugin that asked for it (called by the conversation fragment). */
    public void onActivityPluginResult(int requestCode, int resultCode, android.content.Intent data) {
        // The plugin gets requestCode exactly as it came back. In the kit, the plugin is found
        // from the high bits and is given only the low 8 bits.
        IPluginModule plugin = resultPlugin;
        resultPlugin = null;
        if (plugin != null) {
            plugin.onActivityResult(requestCode, resultCode, data);
        }
        collapseExtension();
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public boolean isExtensionExpanded() {
        return board.getVisibility() == VISIBLE;
    }

    public void collapseExtension() {
        if (boardShown != BOARD_NONE) {
            boardShown = BOARD_NONE;
            board.removeAllViews();
            board.setVisibility(GONE);
            if (listener != null) {
                listener.onExtensionCollapsed();
            }
        }
    }

    /** Detaches the modules (the conversation screen is going away). */
    public void onDestroy() {
        for (IExtensionModule module : modules) {
            module.onDetachedFromExtension();
        }
        modules.clear();
    }

    private void toggle(int which) {
        if (boardShown == which) {
            collapseExtension();
            return;
        }
        board.removeAllViews();
        if (which == BOARD_PLUGINS) {
            showPlugins();
        } else {
            showEmoticons();
        }
        boolean wasShown = boardShown != BOARD_NONE;
        boardShown = which;
        board.setVisibility(VISIBLE);
        if (!wasShown && listener != null) {
            listener.onExtensionExpanded(boardHeight);
        }
    }

    private void showPlugins() {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        for (final IPluginModule plugin : plugins) {
            Button b = button(getContext(), plugin.obtainTitle(getContext()));
            b.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    plugin.onClick(fragment, RongExtension.this);
                }
            });
            row.addView(b);
        }
        board.addView(row);
    }

    private void showEmoticons() {
        LinearLayout column = new LinearLayout(getContext());
        column.setOrientation(VERTICAL);
        final FrameLayout pager = new FrameLayout(getContext());
        column.addView(pager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        LinearLayout tabs = new LinearLayout(getContext());
        tabs.setOrientation(HORIZONTAL);
        column.addView(tabs, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(40)));
        for (int i = 0; i < emoticonTabs.size(); i++) {
            final IEmoticonTab tab = emoticonTabs.get(i);
            final int position = i;
            ImageView icon = new ImageView(getContext());
            icon.setImageDrawable(tab.obtainTabDrawable(getContext()));
            icon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTab(pager, tab, position);
                }
            });
            tabs.addView(icon, new LayoutParams(dp(48), ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (!emoticonTabs.isEmpty()) {
            showTab(pager, emoticonTabs.get(0), 0);
        }
        board.addView(column);
    }

    private void showTab(FrameLayout pager, IEmoticonTab tab, int position) {
        pager.removeAllViews();
        View page = tab.obtainTabPager(getContext());
        if (page != null) {
            pager.addView(page);
        }
        tab.onTableSelected(position);
    }

    private static Button button(Context context, String text) {
        Button b = new Button(context);
        b.setText(text);
        b.setAllCaps(false);
        return b;
    }

    private int dp(int v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }
}
