/*
 * Creates the to-do list screen, storing the given ClsToDo under "param_to_to_item" in its
 * arguments.
 */
package com.rallalia.struqtur.ui.fragment;

import android.os.Bundle;

import com.rallalia.struqtur.modelclass.projectresponse.ClsToDo;

/**
 * Opened by FragmentContainerActivity selector 9.
 */
public class FragmentToDoList extends BaseFragment {
    public static FragmentToDoList newInstance(ClsToDo toDo) {
        FragmentToDoList fragmentToDoList = new FragmentToDoList();
        Bundle args = new Bundle();
        // Code that reads the item back has to use this exact key, spelled as it stands.
        args.putSerializable("param_to_to_item", toDo);

        fragmentToDoList.setArguments(args);
        return fragmentToDoList;
    }
}
