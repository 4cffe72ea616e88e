package app.contacts;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ContactViewHolder extends RecyclerView.ViewHolder {
    public final ImageView avatar;
    public final ImageView callButton;
    public final ImageView messageButton;
    public final TextView nameText;
    public final TextView phoneText;

    public ContactViewHolder(View view) {
        super(view);
        this.avatar = view.findViewById(2131362588);
        this.nameText = view.findViewById(2131363516);
        this.phoneText = view.findViewById(2131363526);
        this.callButton = view.findViewById(2131362632);
        this.messageButton = view.findViewById(2131362591);
    }
}
