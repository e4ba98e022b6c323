/*
 * Shows a list of TwoBean items in a RecyclerView, one card per item showing the item's name. It
 * passes the tapped item to the CLickCallBack supplied by the caller.
 */
package com.galsavio.pharmacyap.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.galsavio.pharmacyap.Bean.TwoBean;
import com.galsavio.pharmacyap.R;

import java.util.ArrayList;

public class SelectionAdapter extends RecyclerView.Adapter<SelectionAdapter.ViewHolder> {
    /**
     * The adapter keeps the caller's list by reference rather than a copy, so getItemCount and
     * binding read whatever the list holds at that moment.
     */
    public ArrayList<TwoBean> twoBeanArrayList;
    public Context context;

    public CLickCallBack cLickCallBack;

    public SelectionAdapter(ArrayList<TwoBean> twoBeanArrayListt, Context contextt, CLickCallBack cLickCallBackk) {
        twoBeanArrayList = twoBeanArrayListt;
        context = contextt;
        cLickCallBack = cLickCallBackk;
    }

    @Override
    public int getItemCount() {
        return twoBeanArrayList.size();
    }


    @Override
    public void onBindViewHolder(SelectionAdapter.ViewHolder holder, int position) {
        TwoBean bean = twoBeanArrayList.get(position);

        holder.Tvname.setText(bean.getName());

        // A fresh listener is set on each bind, so a recycled card reports the bean for its
        // current position, not the one it showed before.
        holder.CardSelection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cLickCallBack.onClick(bean);
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
        // only so the card's layout parameters are resolved against it.
        View root = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_selecction, viewGroup, false);
        return new ViewHolder(root);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView Tvname;
        public CardView CardSelection;

        public ViewHolder(View view) {
            super(view);
            Tvname = view.findViewById(R.id.Tvname);
            CardSelection = view.findViewById(R.id.CardSelection);
        }
    }

}
