/*
 * Adapts a list of ContactItem to ListView rows built from item_contact. getView fills in the
 * name, the number and the photo of the contact at the given position.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvoro.live.videocall.R;

import java.util.List;

/**
 * List rows of the saved contacts: photo, name and number.
 */
public class CallListAdapter extends BaseAdapter {

    private final Context context;
    private final List<ContactItem> contacts;

    public CallListAdapter(Context context, List<ContactItem> contacts) {
        this.context = context;
        this.contacts = contacts;
    }

    @Override
    public int getCount() {
        return contacts.size();
    }

    @Override
    public ContactItem getItem(int position) {
        return contacts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so ids follow list order rather than identifying
        // contacts.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused when the list offers one. Otherwise a new row is inflated
        // without being attached, because an AdapterView does not accept added children.
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_contact, parent, false);
        ContactItem contact = contacts.get(position);
        ((TextView) row.findViewById(R.id.contactName)).setText(contact.getName());
        ((TextView) row.findViewById(R.id.contactNumber)).setText(contact.getPhone());
        // The photo is decoded synchronously, on every getView call.
        ImageLoader.with(context).load(contact.getImagePath()).into((ImageView) row.findViewById(R.id.contactImage));
        return row;
    }
}
