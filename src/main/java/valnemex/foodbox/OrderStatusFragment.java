/*
 * Shows the current order's reference number, taken from SessionState.referenceNo, in a read-only
 * field, with a done button whose click returns to the restaurant list through
 * OrderDoneClickListener.
 */
package valnemex.foodbox;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import valnemex.foodbox.utils.SessionState;

/**
 * fragment to show the order status with its reference number
 */
public class OrderStatusFragment extends Fragment {

    private String mParam1;
    private String mParam2;

    public OrderStatusFragment() {

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both values stay null when the fragment is created without an arguments bundle.
        if (getArguments() != null) {
            mParam1 = getArguments().getString("param1");
            mParam2 = getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_orderstatus, container, false);

        EditText orderID = (EditText) view.findViewById(R.id.orderID);
        orderID.setEnabled(false);
        // The number is read once, when the view is built, so a later change to SessionState shows
        // only after the view is recreated.
        orderID.setText(SessionState.referenceNo);

        Button orderDone = (Button) view.findViewById(R.id.orderDone);

        // The cast requires the button's background in the layout to be a GradientDrawable shape;
        // any other drawable type throws ClassCastException here.
        GradientDrawable background = (GradientDrawable) orderDone.getBackground();
        background.setColor(Color.parseColor("#AF2328"));


        orderDone.setOnClickListener(new OrderDoneClickListener(this));


        return view;
    }


}
