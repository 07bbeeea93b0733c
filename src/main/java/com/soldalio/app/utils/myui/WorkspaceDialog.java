/*
 * Shows a dialog with a title and a vertical list of the rows supplied by
 * VisualizationWorkspaceLinearRecyclerViewApadter. The list is built in onCreate. The index of a
 * tapped row goes unchanged to the OnItemClick given to the constructor; the dialog neither
 * dismisses itself nor acts on the index.
 */
package com.soldalio.app.utils.myui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soldalio.app.R;
import com.soldalio.app.utils.Apadter.VisualizationWorkspaceLinearRecyclerViewApadter;

public class WorkspaceDialog extends Dialog {
    private Context mContext;
    private RecyclerView recyclerView;
    private OnItemClick onItemClick;
    private String name;
    private TextView workspace_title;

    public WorkspaceDialog(Context context, String name1, OnItemClick onItemClick1) { // 定义构造函数
        super(context, R.style.MyDialog); // 定义样式
        mContext = context;
        name = name1;
        onItemClick = onItemClick1;
    }

    public interface OnItemClick {
        void onitemclick(int position);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.visualization_workspace_dialog);
        workspace_title = findViewById(R.id.visualization_workspace_title);
        recyclerView = findViewById(R.id.visualization_workspace_lrecyclerview);
        workspace_title.setTypeface(MyTextStyle.Regular(mContext));
        // With a null name, the title keeps the text from the layout.
        if (name != null) {
            workspace_title.setText(name);
        }
        // The RecyclerView lays out no rows until it has a layout manager; a LinearLayoutManager
        // stacks them vertically by default.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter's callback only forwards the position, 0 to 4, so the dialog's listener
        // receives the adapter's row index.
        VisualizationWorkspaceLinearRecyclerViewApadter visualizationWorkspaceLinearRecyclerViewApadter = new VisualizationWorkspaceLinearRecyclerViewApadter(mContext, new VisualizationWorkspaceLinearRecyclerViewApadter.OnItemClick() {
            @Override
            public void onitemclick(int position) {
                onItemClick.onitemclick(position);
            }
        });
        recyclerView.setAdapter(visualizationWorkspaceLinearRecyclerViewApadter);
    }

}
