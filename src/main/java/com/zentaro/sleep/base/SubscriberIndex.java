package com.zentaro.sleep.base;

import com.zentaro.sleep.common.MessageEvent;
import com.zentaro.sleep.ui.home.dialog.BuyHostVipDialog;
import com.zentaro.sleep.ui.mine.MineFragment;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * EventBus subscriber index, in the shape the EventBus annotation processor generates (no
 * processor runs in this build): the @Subscribe methods of the native screens. A class missing
 * here is still found by EventBus through reflection.
 */
public class SubscriberIndex implements SubscriberInfoIndex {
    private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

    static {
        SUBSCRIBER_INDEX = new HashMap<Class<?>, SubscriberInfo>();

        putIndex(new SimpleSubscriberInfo(MineFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onMessageEvent", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(BuyHostVipDialog.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onMessageEvent", MessageEvent.class, ThreadMode.MAIN),
        }));
    }

    private static void putIndex(SubscriberInfo info) {
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        return SUBSCRIBER_INDEX.get(subscriberClass);
    }
}
