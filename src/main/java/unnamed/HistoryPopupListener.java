/*
 * Chains two steps for one history row: when the record's menu reports its delete item, a confirm
 * dialog opens, and the dialog's confirmation deletes the record.
 */
package unnamed;

/**
 * The record menu's delete item: asks to confirm, titled with the workout's name, then deletes the record at
 * the row's position.
 */
class HistoryPopupListener implements PopupWindowHelper.PopupCallback, DeleteRecordHelper.OnDeleteListener {
    final HistoryAdapter adapter;
    final String dayName;
    /**
     * The row position captured when the menu was opened; it is passed unchanged to deleteRecord.
     */
    final int position;

    HistoryPopupListener(HistoryAdapter adapter, String dayName, int position) {
        this.adapter = adapter;
        this.dayName = dayName;
        this.position = position;
    }

    @Override
    public void onDismissed() {
        // Shows the confirmation with this object as its listener, so onDelete below is what the
        // confirmation calls.
        DeleteRecordHelper.show(adapter.context, dayName, this);
    }

    @Override
    public void onDelete() {
        adapter.deleteRecord(position);
    }
}
