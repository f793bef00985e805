// Stand-in for FragNav (com.ncapdevi:frag-nav, not served by the registry): FragNavController with its
// Builder, RootFragmentListener and TransactionListener. One back stack of fragments per tab over the
// FragmentManager; a tab switch detaches the shown fragment and attaches (or adds) the top of the other
// tab's stack, as FragNav's default (detach) strategy does, so a tab's view is rebuilt when it is shown
// again. Only the members the app calls.
package com.ncapdevi.fragnav;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class FragNavController {

    public interface RootFragmentListener {
        Fragment getRootFragment(int index);
    }

    public interface TransactionListener {
        void onTabTransaction(Fragment fragment, int index);

        void onFragmentTransaction(Fragment fragment, TransactionType transactionType);
    }

    public enum TransactionType {
        POP
    }

    public static class Builder {
        private final FragmentManager fragmentManager;
        private final int containerId;
        private RootFragmentListener rootFragmentListener;
        private TransactionListener transactionListener;
        private int numberOfTabs;

        /**
         * savedInstanceState is ignored, so the stacks are never restored; the real FragNav
         * rebuilds its stacks and selected tab from that bundle.
         */
        public Builder(Bundle savedInstanceState, FragmentManager fragmentManager, int containerId) {
            this.fragmentManager = fragmentManager;
            this.containerId = containerId;
        }

        public Builder rootFragmentListener(RootFragmentListener listener, int numberOfTabs) {
            this.rootFragmentListener = listener;
            this.numberOfTabs = numberOfTabs;
            return this;
        }

        public Builder transactionListener(TransactionListener listener) {
            this.transactionListener = listener;
            return this;
        }

        public FragNavController build() {
            return new FragNavController(this);
        }
    }

    private final FragmentManager fragmentManager;
    private final int containerId;
    private final RootFragmentListener rootFragmentListener;
    private final TransactionListener transactionListener;
    private final List<Stack<Fragment>> stacks;
    private int selectedTabIndex = -1;
    private int tagCount;

    private FragNavController(Builder builder) {
        fragmentManager = builder.fragmentManager;
        containerId = builder.containerId;
        rootFragmentListener = builder.rootFragmentListener;
        transactionListener = builder.transactionListener;
        stacks = new ArrayList<>(builder.numberOfTabs);
        for (int i = 0; i < builder.numberOfTabs; i++) {
            stacks.add(new Stack<>());
        }
    }

    /** Selects the tab, removes any fragment the manager holds and shows the tab's root fragment. */
    public void initialize(int index) {
        if (index >= stacks.size()) {
            throw new IndexOutOfBoundsException("Starting index cannot be larger than the number of stacks");
        }
        selectedTabIndex = index;
        for (Stack<Fragment> stack : stacks) {
            stack.clear();
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (Fragment fragment : fragmentManager.getFragments()) {
            transaction.remove(fragment);
        }
        Fragment fragment = rootFragmentListener.getRootFragment(index);
        transaction.add(containerId, fragment, newTag(fragment));
        stacks.get(index).push(fragment);
        commit(transaction);
        if (transactionListener != null) {
            transactionListener.onTabTransaction(fragment, index);
        }
    }

    /** Shows the top of the given tab's stack; nothing happens when that tab is already shown. */
    public void switchTab(int index) {
        if (index >= stacks.size()) {
            throw new IndexOutOfBoundsException("Can't switch to a tab that hasn't been initialized");
        }
        if (index == selectedTabIndex) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment current = getCurrentFrag();
        if (current != null) {
            transaction.detach(current);
        }
        selectedTabIndex = index;
        Stack<Fragment> stack = stacks.get(index);
        Fragment fragment;
        if (stack.isEmpty()) {
            fragment = rootFragmentListener.getRootFragment(index);
            transaction.add(containerId, fragment, newTag(fragment));
            stack.push(fragment);
        } else {
            fragment = stack.peek();
            transaction.attach(fragment);
        }
        commit(transaction);
        if (transactionListener != null) {
            transactionListener.onTabTransaction(fragment, index);
        }
    }

    /** Removes the top fragment of the current tab and shows the one beneath it. */
    public void popFragment() {
        if (isRootFragment()) {
            throw new UnsupportedOperationException("You can not popFragment the rootFragment. If you need to change this fragment, use replaceFragment(fragment)");
        }
        Stack<Fragment> stack = stacks.get(selectedTabIndex);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.remove(stack.pop());
        Fragment fragment = stack.peek();
        transaction.attach(fragment);
        commit(transaction);
        if (transactionListener != null) {
            transactionListener.onFragmentTransaction(fragment, TransactionType.POP);
        }
    }

    /** True when the current tab shows its root fragment (or nothing). */
    public boolean isRootFragment() {
        return selectedTabIndex == -1 || stacks.get(selectedTabIndex).size() <= 1;
    }

    private Fragment getCurrentFrag() {
        if (selectedTabIndex == -1 || stacks.get(selectedTabIndex).isEmpty()) {
            return null;
        }
        return stacks.get(selectedTabIndex).peek();
    }

    private String newTag(Fragment fragment) {
        return fragment.getClass().getName() + (++tagCount);
    }

    private void commit(FragmentTransaction transaction) {
        transaction.commit();
        fragmentManager.executePendingTransactions();
    }
}
