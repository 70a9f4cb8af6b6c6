/*
 * Wires QuestionnaireActivity's recyclerView field and its back arrow to views under a root view,
 * and undoes both in unbind.
 */
package com.evriza.mcall2.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

public class QuestionnaireActivity_ViewBinding implements Unbinder {
    private QuestionnaireActivity target;
    private View  imgLeftView;

    public QuestionnaireActivity_ViewBinding(QuestionnaireActivity target) {
        // Uses the window's decor view as the root, so lookups search the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public QuestionnaireActivity_ViewBinding(final QuestionnaireActivity target, View source) {
        this.target = target;
        // Throws if recyclerView or img_left is missing under source; the back arrow's listener
        // goes to the activity's onClick.
        target.recyclerView = Utils.findRequiredViewAsType(source,R.id.recyclerView,"field 'recyclerView'", RecyclerView.class);
        View view;
        view=Utils.findRequiredView(source,R.id.img_left,"method 'onClick'");
        imgLeftView=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        QuestionnaireActivity questionnaireActivity=target;
        // Calling unbind a second time throws, because the first call sets target to null.
        if(questionnaireActivity==null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target=null;
        questionnaireActivity.recyclerView=null;
        imgLeftView.setOnClickListener(null);
        imgLeftView=null;
    }
}
