/*
 * Finds the fifteen views of custom_permission_dialog in one pass, three for each row: camera,
 * call, location, mic and phone. It keeps the root so a caller can hand the whole layout to a
 * dialog.
 */
package unnamed;

import android.view.View;

import com.ixvoro.live.videocall.R;

/**
 * Views of the permission dialog (custom_permission_dialog). Each row has its allow button
 * (xxxAllow), the frame around it (xxxButton) and the granted mark (xxxGranted).
 */
public final class PermissionDialogBinding {

    private final View root;
    public final View cameraButton, cameraAllow, cameraGranted;
    public final View callButton, callAllow, callGranted;
    public final View locationButton, locationAllow, locationGranted;
    public final View micButton, micAllow, micGranted;
    public final View phoneButton, phoneAllow, phoneGranted;

    /**
     * The constructor is package-private, so instances come from BindingInflater. An id missing
     * from the layout leaves its field null.
     */
    PermissionDialogBinding(View root) {
        this.root = root;
        cameraButton = root.findViewById(R.id.cameraButton);
        cameraAllow = root.findViewById(R.id.cameraAllow);
        cameraGranted = root.findViewById(R.id.cameraGranted);
        callButton = root.findViewById(R.id.callButton);
        callAllow = root.findViewById(R.id.callAllow);
        callGranted = root.findViewById(R.id.callGranted);
        locationButton = root.findViewById(R.id.locationButton);
        locationAllow = root.findViewById(R.id.locationAllow);
        locationGranted = root.findViewById(R.id.locationGranted);
        micButton = root.findViewById(R.id.micButton);
        micAllow = root.findViewById(R.id.micAllow);
        micGranted = root.findViewById(R.id.micGranted);
        phoneButton = root.findViewById(R.id.phoneButton);
        phoneAllow = root.findViewById(R.id.phoneAllow);
        phoneGranted = root.findViewById(R.id.phoneGranted);
    }

    /**
     * Returns the view given at construction, which is the layout's top view.
     */
    public View getRoot() {
        return root;
    }
}
