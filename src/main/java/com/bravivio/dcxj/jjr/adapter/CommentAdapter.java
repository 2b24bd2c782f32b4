/*
 * Lists the comments on a note and lets the user reply to any of them. Each row shows the author's
 * name, the comment text, and the author's avatar. When the comment answers another user, the text
 * is prefixed with a reply label and that user's name. Tapping reply builds a CommentDialogUtils
 * dialog. Its send button passes the typed text, the row's comment id, and the row's target type
 * and id to addComment, which posts through RequestServer under this adapter's noteId. The reply
 * dialog and the progress dialog live in fields shared by these steps, and a "reply" broadcast is
 * sent on success.
 */
package com.bravivio.dcxj.jjr.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravivio.android.base.entity.SimpleHttpCallBack;
import com.bravivio.android.base.utils.ImageUtils;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.entity.ActivityEntity;
import com.bravivio.dcxj.jjr.entity.ComentEntity;
import com.bravivio.dcxj.jjr.server.RequestServer;
import com.bravivio.dcxj.jjr.utils.CommentDialogUtils;
import com.bravivio.dcxj.jjr.utils.ToastUtils;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.CommentView> {

    private Context context;
    private List<ComentEntity> list;
    /**
     * Holds the most recently opened reply dialog. addComment's callback dismisses whatever this
     * field points to when the request returns.
     */
    private CommentDialogUtils commentDialogUtils;
    private ProgressDialog progressDialog;
    /**
     * Set once in the constructor and sent with every addComment request.
     */
    private int noteId; //评论noteId

    public CommentAdapter(Context context, List<ComentEntity> list, int id) {
        this.context = context;
        this.list = list;
        this.noteId = id;
    }

    @Override
    public CommentView onCreateViewHolder( ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment, parent, false);
        return new CommentView(view);
    }

    @Override
    public void onBindViewHolder( CommentView holder, final int position) {
        // Every entry must have a non-null user, because both the name and the avatar are read
        // from it.
        holder.text_comment_name.setText(list.get(position).getUser().getBrokerName() + ":");
        // For a reply, the text becomes the reply label, then the target's name, a full-width
        // colon and the content. For example, the label plus "A" and "ok" gives label + "A：ok".
        if(list.get(position).getToUser()!=null){
            holder.text_comment.setText(context.getResources().getString(R.string.huifu)+
                    list.get(position).getToUser().getBrokerName()+"："+list.get(position).getCommentContent());
        }else {
            holder.text_comment.setText(list.get(position).getCommentContent());
        }
        // Only a null getBrokerImage selects the default head icon; otherwise the URL form of the
        // image is loaded.
        if (list.get(position).getUser().getBrokerImage() != null) {
            ImageUtils.displayImage(holder.img_comment, list.get(position).getUser().getBrokerImageUrl());
        } else {
            ImageUtils.displayImage(holder.img_comment, null, R.mipmap.icon_headdefault_me);
        }
        // The reply target is read from list at the bind-time position when send is tapped, not
        // when reply is tapped.
        holder.text_reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commentDialogUtils = new CommentDialogUtils(context, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        commentDialogUtils.closeKey();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final String comment = commentDialogUtils.getComment();
                        addComment(comment,list.get(position).getCommentId(), //toComentId 评论目标Id
                                list.get(position).getCommentTargetType(),  //targetType 评论目标类型
                                list.get(position).getCommentTargetId()); //targetId 评论目标Id
                    }
                });
                commentDialogUtils.show();

            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public class CommentView extends RecyclerView.ViewHolder {
        private TextView text_comment_name;
        private TextView text_comment;
        private ImageView img_comment;
        private TextView text_reply;

        public CommentView(View itemView) {
            super(itemView);
            text_comment_name = itemView.findViewById(R.id.text_comment_name);
            text_comment = itemView.findViewById(R.id.text_comment);
            img_comment = itemView.findViewById(R.id.img_comment);
            text_reply = itemView.findViewById(R.id.text_reply);
        }
    }


    /**
     * The progress dialog is shown before validation and dismissed at once on empty input.
     * StringUtils.isEmpty only treats null and "" as empty, so text made only of spaces is still
     * sent.
     */
    public void addComment(String comment, int toCommentId , int commentTargetType, int commentTargetId) {
        progressDialog = new ProgressDialog(context);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("");
        progressDialog.show();
        if (StringUtils.isEmpty(comment)) {
            progressDialog.dismiss();
            ToastUtils.showToastLong(context, "评论不可为空");
            return;
        }
        // The second argument is fixed at 18 for every comment sent from this adapter.
        RequestServer.addComment(comment, 18, noteId,
                toCommentId, commentTargetType, commentTargetId, new SimpleHttpCallBack<List<ActivityEntity>>() {
                    @Override
                    public void onCallBack(boolean result, String message, Object obj) {
                        super.onCallBack(result, message, obj);
                        progressDialog.dismiss();
                        // On success, the reply dialog is closed and a "reply" broadcast lets
                        // receivers refresh. The server message is toasted whether or not the call
                        // succeeded.
                        if (result) {
                            commentDialogUtils.dismiss();
                            context.sendBroadcast(new Intent("reply"));
                        }
                        ToastUtils.showToastLong(context, message);
                    }
                });
    }

}
